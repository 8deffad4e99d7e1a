/*
 * Produces a masked copy of the image at owner.a.uri. The image is resized to the premium or free
 * dimension from remote config, a mask is fetched for the resized file, and the mask is applied
 * before saving. A null from any step makes the call return null.
 */
package alledor

import android.net.Uri
import java.io.File
import app.watermark2.AppUtils as PremiumManager
import app.config2.RemoteConfigManager as RemoteConfig

internal class ResizeBitmapCoroutine(
    private val owner: ImageResizer
) {

    suspend operator fun invoke(): Uri? {
        val newSize = if (PremiumManager.isPremium()) {
            RemoteConfig.removeBgConfig.premiumDimension
        } else {
            RemoteConfig.removeBgConfig.freeDimension
        }

        val resizedFile = owner.imageRepository.createTempFile()

        owner.imageRepository.resizeImage(
            owner.a.uri,
            newSize,
            resizedFile
        )

        val mask = owner.fetchMask(resizedFile) ?: return null

        // Loads the resized file, not the original, so the bitmap matches the file the mask was
        // fetched for.
        val originalBitmap = owner.imageRepository.loadBitmap(Uri.fromFile(resizedFile)) ?: return null

        val resultBitmap = owner.applyMask(originalBitmap, mask) ?: return null

        val savedPath = owner.imageRepository.saveBitmap(resultBitmap)
        return savedPath?.let { Uri.fromFile(File(it)) }
    }


}
