package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Restoration: the largest side of the picture sent, for free and premium users.
 */
data class RestorationConfig(
    @SerializedName("free_dimension") val freeDimension: Int = 2000,
    @SerializedName("premium_dimension") val premiumDimension: Int = 3000
)
