package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Selective edit: the largest side of the picture, for free and premium users.
 */
data class SelectiveEditConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int
)
