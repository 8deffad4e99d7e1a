package uiutils

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** dp as pixels of the device's display. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/** Clips a view to a rectangle with corners of radius pixels. */
class RoundedShapeProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
