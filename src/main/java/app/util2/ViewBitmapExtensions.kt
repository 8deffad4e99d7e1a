package app.util2

import android.graphics.Bitmap
import android.view.View

/** The view's parent, as a view (a layer view's canvas). */
fun View.findParentView(): View = parent as View

/** Frees the bitmap unless it is null or already freed, so a second call does nothing. */
fun Bitmap?.recycleBitmap() {
    if (this != null && !isRecycled) recycle()
}
