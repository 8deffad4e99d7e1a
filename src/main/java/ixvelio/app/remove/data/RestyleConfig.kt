package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Restyle: the largest side of the picture sent; a missing value falls back to the standard
 * dimension.
 */
data class RestyleConfig(
    @SerializedName("free_dimension") val freeDimension: Int? = null,
    @SerializedName("premium_dimension") val premiumDimension: Int? = null
)
