/*
 * Copies template background images into a per-category folder under the app's files directory,
 * and uploads images to the retouch API. The companion method builds and creates that folder.
 * resolveCachedUri calls it on every attempt, both to check the Uri and to name the saved PNG.
 * uploadImage turns a Uri into an image part, compressing non-local images through imageStore
 * first, and returns the response body.
 */
package app.melvovan

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.auth.ApiService
import concat.Concatenator
import app.config2.ApiClient
import app.layer.PreviewBitmaps
import kotlinx.coroutines.delay
import paths.PathJoiner
import text.StringUtils
import app.watermark2.AppUtils
import app.util3.Converter
import java.io.File

// MARK: - BackgroundImageRepository

class BackgroundImageRepository(
    private val application: Application,
    private val templateApi: ApiService,
    private val imageStore: ApiClient
) {

    companion object {
        @JvmStatic
        fun ensureTemplateCacheDir(repository: BackgroundImageRepository, categoryId: String): String {
            val context: Context = repository.application
            val baseDirPath = PathJoiner.join(context.filesDir.absolutePath, "/images/snap_bg_template_cache/")
            val baseDir = File(baseDirPath)
            if (!baseDir.exists()) {
                baseDir.mkdirs()
            }
            val categoryDirPath = Concatenator.concat(
                context.filesDir.absolutePath,
                "/images/snap_bg_template_cache/",
                categoryId,
                "/"
            )
            val categoryDir = File(categoryDirPath)
            if (!categoryDir.exists()) {
                categoryDir.mkdir()
            }
            return categoryDirPath
        }
    }

    /**
     * Makes at most two attempts and returns null if both fail. A failed load waits one second
     * before retrying, but a failed save retries at once.
     */
    suspend fun resolveCachedUri(uri: Uri, categoryId: String): Uri? {
        var retries = 0
        while (retries < 2) {
            // проверка на то, что этот файл уже был в кеше (нет смысла продолжать тогда)
            uri.toString().let { uriStr ->
                val cacheDir = ensureTemplateCacheDir(this, categoryId)
                // A Uri that already points inside this category's folder is returned unchanged,
                // without saving it again.
                if (StringUtils.contains(uriStr, cacheDir, false)) return uri
            }

            val bitmap = ApiClient.loadBitmap(uri)
            if (bitmap != null) {
                // The millisecond timestamp gives each saved copy a time-based name.
                val fileName = File(ensureTemplateCacheDir(this, categoryId) + "temp_${System.currentTimeMillis()}.png").path
                val fileUri = ApiClient.saveBitmap(bitmap, fileName, Bitmap.CompressFormat.PNG)
                if (fileUri != null) return fileUri
            } else {
                delay(1000) // подождем перед повторной попыткой

            }
            retries++
        }

        return null
    }

    suspend fun uploadImage(uri: Uri): Any {
        // Конвертируем Uri в файл
        val filePart = if (AppUtils.isLocalFile(uri.path)) {
            Converter.createImagePart(File(uri.path ?: ""), "image")
        } else {
            // Throws if the bitmap cannot be loaded; otherwise the path of the compressed copy is
            // what gets sent.
            val bitmap: Bitmap = PreviewBitmaps.loadBitmap(application, uri)!!
            val imageCompressor = imageStore
            val compressedUri = imageCompressor.compressToUri(bitmap, null, Bitmap.CompressFormat.PNG)
            Converter.createImagePart(File(compressedUri?.path ?: ""), "image")
        }

        // Throws if the response has no body.
        return templateApi.retouchImage(filePart, null, null).body()!!
    }
}
