package thumbnail

import android.net.Uri
import android.widget.ImageView

/** Shows a background's colour, or its picture, in the image view (viewutil.bindBackground). */
fun ImageView.bindBackground(backgroundColor: String?, backgroundResource: Uri?) = viewutil.bindBackground(this, backgroundColor, backgroundResource)
