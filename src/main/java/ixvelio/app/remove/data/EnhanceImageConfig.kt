package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Enhance: the largest picture accepted and the size it is uploaded at, for standard and premium
 * users; null leaves the caller's fallback.
 */
data class EnhanceImageConfig(
    @SerializedName("standard_max_supported_image_size") val standardMaxSupportedImageSize: Int? = null,
    @SerializedName("premium_max_supported_image_size") val premiumMaxSupportedImageSize: Int? = null,
    @SerializedName("standard_upload_image_size") val standardUploadImageSize: Int? = null,
    @SerializedName("premium_upload_image_size") val premiumUploadImageSize: Int? = null
) {
    companion object {
        @JvmField
        val defaultConfig = EnhanceImageConfig()
    }
}
