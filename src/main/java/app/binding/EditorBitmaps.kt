package app.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import app.config2.ApiClient
import ixvelio.app.remove.IxveLioApplication
import kotlin.math.max

/*
 * The bitmap helpers of the editor's export, on the shared image file store.
 */

/** Decodes the picture at [uri], scaled down so that its longer side is at most [maxDimension]. */
fun ApiClient.decodeBitmap(uri: Uri, maxDimension: Int): Bitmap? {
    val resolver = IxveLioApplication.instance.contentResolver
    val bitmap = runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return null
    val largest = max(bitmap.width, bitmap.height)
    if (largest <= maxDimension) return bitmap
    val scale = maxDimension.toFloat() / largest
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
}

/** [overlay] drawn over [src], stretched to its size. */
fun ApiClient.overlayBitmap(src: Bitmap, overlay: Bitmap): Bitmap {
    val result = src.copy(Bitmap.Config.ARGB_8888, true)
    Canvas(result).drawBitmap(Bitmap.createScaledBitmap(overlay, result.width, result.height, true), 0f, 0f, null)
    return result
}

/**
 * Saves [src] to the shared Pictures collection (ApiClient.saveBitmap), with the watermark drawn
 * in its corner when [hasWatermark] is true, and returns its MediaStore Uri.
 */
fun ApiClient.saveBitmap(src: Bitmap, compressFormat: Bitmap.CompressFormat, hasWatermark: Boolean?): Uri? {
    val output = if (hasWatermark == true) Watermark.draw(src) else src
    return ApiClient.saveBitmap(IxveLioApplication.instance, output, "edit_${System.currentTimeMillis()}", compressFormat, hasWatermark == true)?.outputUri
}
