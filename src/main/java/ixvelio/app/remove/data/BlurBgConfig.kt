package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Blur background: the largest side for free and premium users and of the preview.
 */
data class BlurBgConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int,
    @SerializedName("preview_dimension") val previewDimension: Int
)
