/*
 * Scales the input picture into a temporary file, runs style transfer on that file and saves the
 * result, returning the saved file's Uri or null.
 */
package alledor

import android.net.Uri
import app.config2.ApiClient
import app.config2.RemoteConfigManager
import java.io.File

suspend fun StyleTransferViewModel.bitmapToUri(): Uri? {
    // A configured limit of zero or below falls back to 1280, so 0 gives 1280 and 2048 stays 2048.
    val maxResolution = RemoteConfigManager.animeTransformConfig.limit.toInt()
        .takeIf {
            it > 0
        }
        ?: 1280
    val tempImage = ApiClient.tempFile()
    val data = (a as StyleTransferInput).let {

        ApiClient.scaleDirect(
            uri = it.inputUri,
            maxDimension = maxResolution,
            target = tempImage,
        )
        transferStyle(
            styleId = it.url,
            file = tempImage,
        )
    }
    if (data != null) {
        val filename = imageRepository.saveBitmap(data)
        if (filename != null) {
            data.recycle()
            return Uri.fromFile(File(filename))
        }
    }
    return null
}
