package app.home

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Copies an image shared to the app into the cache, so the editor works on a file of its own
 * rather than on another app's uri; null when it can't be read.
 */
class SharedUriLoader(private val context: Context, private val uri: Uri) : suspend (CoroutineScope) -> Uri? {
    override suspend fun invoke(scope: CoroutineScope): Uri? {
        val file = runCatching {
            val copy = File.createTempFile("shared_", ".jpg", context.cacheDir)
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
                copy
            }
        }.getOrNull()
        return file?.let(Uri::fromFile)
    }
}
