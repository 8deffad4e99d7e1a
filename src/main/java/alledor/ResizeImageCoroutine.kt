/*
 * Picks a target side length for the image at owner.a.uri from premium or standard remote config,
 * using 1200 and 3000 when those values are null. It resizes the image into a temp file and passes
 * that file to owner.processImage with 2.
 */
package alledor

import kotlin.math.max
import kotlin.math.min
import app.watermark2.AppUtils as PremiumManager
import app.config2.RemoteConfigManager as RemoteConfig

internal class ResizeImageCoroutine(
    private val owner: UploadImageUseCase
) {

    suspend operator fun invoke(): Any? {
        val tempUri = owner.a.uri
        val size = if (PremiumManager.isPremium()) {
            RemoteConfig.enhanceImageConfig.premiumUploadImageSize ?: 1200
        } else {
            RemoteConfig.enhanceImageConfig.standardUploadImageSize ?: 1200
        }
        val maxSupportedSize = if (PremiumManager.isPremium()) {
            RemoteConfig.enhanceImageConfig.premiumMaxSupportedImageSize ?: 3000
        } else {
            RemoteConfig.enhanceImageConfig.standardMaxSupportedImageSize ?: 3000
        }
        // With upload size 1200 and max 3000, a 2000x1500 image gives min(2000, 1200) = 1200. A
        // 4000x3000 image exceeds 3000 and keeps 3000, and so does an image whose size is unknown.
        var bitmapSideSize = maxSupportedSize
        val dimen = owner.imageRepository.getImageSize(tempUri)

        // Images within the supported size are scaled down to the upload size
        if (dimen != null) {
            val tempSideSize = max(dimen.first, dimen.second)
            if (tempSideSize <= bitmapSideSize) {
                bitmapSideSize = min(tempSideSize, size)
            }
        }
        val file = owner.imageRepository.createTempFile()
        owner.imageRepository.resizeImage(
            owner.a.uri,
            bitmapSideSize,
            file
        )

        return owner.processImage(file, 2)
    }

}
