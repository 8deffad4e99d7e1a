package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Country of the caller's address. */
data class IpInfo(
    @SerializedName("country") val country: String? = null
)
