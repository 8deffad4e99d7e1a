package alledor

import android.graphics.Bitmap
import android.net.Uri
import app.watermark2.AppUtils
import app.config2.RemoteConfigManager
import app.config2.intersect
import java.io.File

/**
 * Resizes the current image to the premium or free dimension and requests a result for the resized
 * file. It combines that result with the uploaded file through intersect, then saves the combined
 * bitmap as PNG and returns the saved file's Uri.
 */
suspend fun RemoveBackgroundRepository.processImage(): Uri? {
    val resolution = if (AppUtils.isPremiumUser())
        RemoteConfigManager.removeBgConfig.premiumDimension
    else
        RemoteConfigManager.removeBgConfig.freeDimension
    val tempImage = apiClient.createTempFile()
    apiClient.resizeTo((a as ImageItemState).uri, resolution, tempImage)
    val cm = requestOutputImage(tempImage)
    val t = Uri.fromFile(tempImage)
    val em = apiClient.uploadImage(t)
    // If either half is missing, the original uri comes back unchanged; a failed combine or save
    // returns null instead.
    if (cm == null || em == null) {
        return (a as ImageItemState).uri
    }
    val im = bitmapProcessor.intersect(em, cm)
    if (im != null) {
        val file = apiClient.saveBitmap(im, format = Bitmap.CompressFormat.PNG)
        if (file != null) {
            im.recycle() // Free Bitmap from memory, since it is already saved as a file
            return Uri.fromFile(File(file))
        }
    }
    return null
}
