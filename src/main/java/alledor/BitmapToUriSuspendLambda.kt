package alledor

import android.net.Uri
import app.config2.RemoteConfigManager
import java.io.File

suspend fun StyleTransferViewModel.bitmapToUri(): Uri? {
    // A configured value of zero or below falls back to 1280, e.g. 0 gives 1280.
    val maxResolution = RemoteConfigManager.getAnimeTransformConfig().maxResolution().toInt()
        .takeIf {
            it > 0
        }
        ?: 1280
    val tempImage = apiClient.createTempFile()
    val data = (a as StyleTransferInput).let {

        apiClient.resizeImage(
            uori = it.inputUri,
            length = maxResolution,
            dst = tempImage,
        )
        transferStyle(
            url = it.url,
            image = tempImage,
        )
    }
    // The bitmap is recycled only after a successful save; otherwise null is returned.
    if (data != null) {
        val filename = apiClient.saveBitmap(data)
        if (filename != null) {
            data.recycle()
            return Uri.fromFile(File(filename))
        }
    }
    return null
}
