package app.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to a rectangle with corners of [radiusDp]. */
class ShapeOutlineProvider(private val radiusDp: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusDp * view.resources.displayMetrics.density)
    }
}
