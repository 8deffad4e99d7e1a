package app.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment

/**
 * Clips a view of [fragment] to rounded corners; [corners] 1 rounds the top corners only (the
 * view sits at the top of a sheet), any other value all four.
 */
class CornerOutlineProvider(private val fragment: Fragment, private val corners: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = 16 * fragment.resources.displayMetrics.density
        // Top corners only: the rectangle runs past the bottom edge by the radius.
        val bottom = if (corners == 1) view.height + radius.toInt() else view.height
        outline.setRoundRect(0, 0, view.width, bottom, radius)
    }
}
