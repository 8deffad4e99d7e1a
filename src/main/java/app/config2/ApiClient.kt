package app.config2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.roundToInt
import va.AppContextHolder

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

    /** Writes the picture at [uri] to [target] with its largest side at most [maxDimension] (see [scaleDirect]). */
    fun resizeImage(uri: Uri, maxDimension: Int, target: File) = scaleDirect(uri, maxDimension, target)

    /** The picture's width and height (see [imageSize]); null when it can't be read. */
    fun getImageSize(uri: Uri): Pair<Int, Int>? = imageSize(uri)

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
            val file = File(dir, (name?.ifEmpty { null } ?: "image_${System.currentTimeMillis()}") + extension)
            file.outputStream().use { bitmap.compress(format, 100, it) }
            file.absolutePath
        }.getOrNull()

    /**
     * [background] with the subject drawn over it: [mask] is the cut-out (the subject's pixels,
     * transparent elsewhere), scaled to the background's size.
     */
    fun combineWithImageFromMask(background: Bitmap, mask: Bitmap): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        android.graphics.Canvas(result).drawBitmap(
            mask, null, android.graphics.RectF(0f, 0f, result.width.toFloat(), result.height.toFloat()),
            android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
        )
        return result
    }

    /** The picture at [source] (a uri's text or a plain path); null when it can't be read. */
    fun loadBitmap(source: String): Bitmap? = loadBitmap(Uri.parse(source))

    /** [bitmap] drawn at [width] x [height] in [config] (the bitmap's own when null). */
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        val result = Bitmap.createBitmap(width, height, config ?: bitmap.config ?: Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(result).drawBitmap(
            bitmap, null, android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
            android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
        )
        return result
    }

    /** The bitmap of the file at [path]; null when it can't be read. */
    fun readBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** The tool's input picture that [downscale] last wrote for this store; null before. */
    var originalFile: File? = null

    /** The input picture's file (see [originalFile]). */
    fun originalImageFile(): File = requireNotNull(originalFile)

    /** The input picture's path; null before one is written. */
    fun originalBitmapPath(): String? = originalFile?.absolutePath

    /** The input picture as a bitmap; null before one is written or when it can't be read. */
    fun originalBitmap(): Bitmap? = originalBitmapPath()?.let { readBitmap(it) }

    /** The picture at [uri] (a content or file uri, or a plain path) as a bitmap; null when there is none or it can't be read. */
    fun loadBitmap(uri: Uri?): Bitmap? = runCatching {
        if (uri == null) null
        else if (uri.scheme == null) BitmapFactory.decodeFile(uri.path)
        else IxveLioApplication.instance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()

    /** Saves the bitmap like [saveBitmap] and returns the file's uri; null when writing fails. */
    fun compressToUri(bitmap: Bitmap, name: String? = null, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Uri? =
        saveBitmap(bitmap, name, format)?.let { Uri.fromFile(File(it)) }
    companion object {
        private val context get() = AppContextHolder.application

        /** The picture at [uri], scaled down so its longer side is at most [maxSize]; null when it can't be read. */
        @JvmStatic
        fun loadBitmap(uri: Uri, maxSize: Int = Int.MAX_VALUE): Bitmap? = runCatching {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()?.let { bitmap ->
            val scale = minOf(1f, maxSize.toFloat() / maxOf(bitmap.width, bitmap.height))
            if (scale < 1f) Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true) else bitmap
        }

        /** Writes the bitmap to the file at [path] in [format] and returns its uri; null when writing fails. */
        fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): Uri? = runCatching {
            File(path).outputStream().use { bitmap.compress(format, 100, it) }
            Uri.fromFile(File(path))
        }.getOrNull()

        /** The app's cache directory. */
        @JvmStatic
        fun cacheDirPath(): String = context.cacheDir.absolutePath

        /**
         * Saves [bitmap] as [format] (JPEG when null) under [name] (a new name when null): to the
         * shared Pictures collection and to the app's images folder. Null when either write fails.
         * [hasWatermark] is the caller's watermark flag; the bitmap is written as given.
         */
        @JvmStatic
        fun saveBitmap(
            context: android.content.Context,
            bitmap: Bitmap,
            name: String?,
            format: Bitmap.CompressFormat?,
            hasWatermark: Boolean,
        ): ixvelio.app.remove.data.SaveImageResult? = runCatching {
            val compress = format ?: Bitmap.CompressFormat.JPEG
            val extension = if (compress == Bitmap.CompressFormat.PNG) "png" else "jpg"
            val fileName = "${name ?: "image_${System.currentTimeMillis()}"}.$extension"
            val file = File(File(context.filesDir, "images").apply { mkdirs() }, fileName)
            file.outputStream().use { bitmap.compress(compress, 100, it) }
            val values = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(android.provider.MediaStore.Images.Media.MIME_TYPE, if (extension == "png") "image/png" else "image/jpeg")
                put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val shared = requireNotNull(resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
            requireNotNull(resolver.openOutputStream(shared)).use { bitmap.compress(compress, 100, it) }
            ixvelio.app.remove.data.SaveImageResult(shared, Uri.fromFile(file))
        }.getOrNull()

        /** A new empty file in the cache directory. */
        @JvmStatic
        fun tempFile(): File = File.createTempFile("picked_", ".jpg", context.cacheDir)

        /** Width and height of the picture at uri, or null when it cannot be read. */
        @JvmStatic
        fun imageSize(uri: Uri): Pair<Int, Int>? {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
        }

        /**
         * Decodes the picture in full and writes it to target with its largest side at most
         * maxDimension; a smaller picture keeps its size.
         */
        @JvmStatic
        fun scaleDirect(uri: Uri, maxDimension: Int, target: File) {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Unreadable image: $uri")
            writeJpeg(fit(bitmap, maxDimension), target, 100)
        }

        /**
         * Like scaleDirect, but decodes at the smallest power-of-two sample that still covers
         * maxDimension, so a large picture is never decoded in full.
         */
        @JvmStatic
        fun downscale(processor: ApiClient, uri: Uri, maxDimension: Int, target: File) {
            val (width, height) = imageSize(uri) ?: throw IllegalArgumentException("Unreadable image: $uri")
            var sample = 1
            while (max(width, height) / (sample * 2) >= maxDimension) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IllegalArgumentException("Unreadable image: $uri")
            writeJpeg(fit(bitmap, maxDimension), target, 100)
            processor.originalFile = target
        }

        /**
         * Writes a copy of the picture to outputDir in format, lowering the quality until it is
         * at most targetSizeKb; an existing copy is kept unless overwrite is set.
         */
        @JvmStatic
        fun compress(uri: Uri, targetSizeKb: Int, outputDir: File, format: Bitmap.CompressFormat, overwrite: Boolean): File {
            val extension = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
            val file = File(outputDir, "compressed_${uri.toString().hashCode().toUInt()}.$extension")
            if (file.exists() && !overwrite) return file
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Unreadable image: $uri")
            var quality = 100
            do {
                FileOutputStream(file).use { bitmap.compress(format, quality, it) }
                quality -= 10
            } while (file.length() / 1024 > targetSizeKb && quality > 0)
            return file
        }

        private fun fit(bitmap: Bitmap, maxDimension: Int): Bitmap {
            val largest = max(bitmap.width, bitmap.height)
            if (largest <= maxDimension) return bitmap
            val scale = maxDimension.toFloat() / largest
            return Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1),
                (bitmap.height * scale).roundToInt().coerceAtLeast(1), true
            )
        }

        private fun writeJpeg(bitmap: Bitmap, target: File, quality: Int) {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        }
    }
}
