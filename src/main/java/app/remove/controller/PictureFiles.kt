package app.remove.controller

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.config2.ApiClient
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import va.AppContextHolder

// The remove-object screen's picture files, on the shared image store.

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

/** The picture at [uri]; null when it can't be read. */
suspend fun ApiClient.decodeUri(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        AppContextHolder.application.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}

/** Saves [bitmap] as PNG in the app's images folder and returns its path; null when writing fails. */
fun ApiClient.writePicture(bitmap: Bitmap): String? = runCatching {
    val dir = File(AppContextHolder.application.filesDir, "images").apply { mkdirs() }
    val file = File(dir, "remove_object_${System.nanoTime()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    file.absolutePath
}.getOrNull()
