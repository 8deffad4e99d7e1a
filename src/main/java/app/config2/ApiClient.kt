package app.config2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The image file store that the editors share (AppModuleDefinitions index 18); its members come
 * in with the editors that call them.
 */
class ApiClient {

    /** A new empty file in the app's cache. */
    fun createTempFile(): File = File.createTempFile("image_", ".jpg", IxveLioApplication.instance.cacheDir)

    /** Writes the picture at [uri] to [file] as JPEG, scaled down so its longer side is at most [resolution]. */
    suspend fun resizeTo(uri: Uri, resolution: Int, file: File) = withContext(Dispatchers.IO) {
        val source = loadBitmap(uri) ?: return@withContext null
        val scale = minOf(1f, resolution.toFloat() / maxOf(source.width, source.height))
        val resized = Bitmap.createScaledBitmap(
            source, maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()), true
        )
        file.outputStream().use { resized.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        file
    }

    /** The picture at [uri] as a bitmap; null when it can't be read. */
    suspend fun uploadImage(uri: Uri): Bitmap? = withContext(Dispatchers.IO) { loadBitmap(uri) }

    /**
     * Saves the bitmap in the app's images folder under [name] (a new name when null) and returns
     * its path; null when writing fails.
     */
    @JvmOverloads
    fun saveBitmap(bitmap: Bitmap, name: String? = null, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String? =
        runCatching {
            val dir = File(IxveLioApplication.instance.filesDir, "images").apply { mkdirs() }
            val extension = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
            val file = File(dir, (name ?: "image_${System.currentTimeMillis()}") + extension)
            file.outputStream().use { bitmap.compress(format, 100, it) }
            file.absolutePath
        }.getOrNull()

    /** The bitmap of the file at [path]; null when it can't be read. */
    fun readBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    private fun loadBitmap(uri: Uri): Bitmap? = runCatching {
        IxveLioApplication.instance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
