package app.remove.controller

import android.graphics.Bitmap
import app.config2.ApiClient
import kotlin.math.max
import kotlin.math.roundToInt

/** [bitmap] scaled down so its longer side is at most [maxSize]; a smaller one is returned as it is. */
fun ApiClient.resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
    val largest = max(bitmap.width, bitmap.height)
    if (largest <= maxSize) return bitmap
    val scale = maxSize.toFloat() / largest
    return Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).roundToInt().coerceAtLeast(1),
        (bitmap.height * scale).roundToInt().coerceAtLeast(1),
        true
    )
}
