package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * The account the server keeps for a signed-in user.
 */
data class UserInfo(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("is_premium") val isPremium: Boolean? = null
)
