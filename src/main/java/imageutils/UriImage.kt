package imageutils

import android.content.Context
import android.net.Uri
import app.image.getImageSize

/** The width and height of the picture at [uri], or null when it can't be read. */
fun Context.uriImage(uri: Uri): Pair<Int, Int>? = getImageSize(this, uri)
