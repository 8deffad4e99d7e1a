package pj

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Shows [bitmap] (what [originalView] drew) in this watermark container, at the original view's
 * size; a container that holds no views takes nothing.
 */
fun View.attachBitmap(originalView: View, bitmap: Bitmap) {
    val container = this as? ViewGroup ?: return
    val image = ImageView(context).apply { setImageBitmap(bitmap) }
    container.addView(image, ViewGroup.LayoutParams(originalView.width, originalView.height))
}
