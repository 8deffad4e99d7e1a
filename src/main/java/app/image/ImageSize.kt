package app.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/** Width and height of the picture at [uri], read from its header; null when it can't be read. */
fun getImageSize(context: Context, uri: Uri): Pair<Int, Int>? {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
    return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
}
