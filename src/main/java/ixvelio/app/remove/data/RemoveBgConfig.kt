package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Longest side, in pixels, that a picture is resized to before remove background. */
data class RemoveBgConfig(
    @SerializedName("free_dimension") val freeDimension: Int = 3000,
    @SerializedName("premium_dimension") val premiumDimension: Int = 3000
)
