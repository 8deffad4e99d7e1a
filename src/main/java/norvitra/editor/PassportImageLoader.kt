package norvitra.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the passport editor's pictures (outfits, backgrounds, the cut-out); a path without a
 * scheme is one of the server's, read relative to base_endpoint.
 */
class PassportImageLoader(val context: Context) {
    private val loader by lazy { ImageLoader(context) }

    /** The picture at [uri] as a software bitmap; null for a null uri or when it can't be read. */
    suspend fun loadBitmap(uri: Uri?): Bitmap? {
        if (uri == null) return null
        if (uri.scheme == "file" || uri.scheme == "content") {
            return withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            }
        }
        val data = if (uri.scheme == null) Uri.parse(context.getString(R.string.base_endpoint) + uri.toString().trimStart('/')) else uri
        val request = ImageRequest.Builder(context).data(data).allowHardware(false).build()
        return (loader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
    }
}
