/*
 * A frame that hosts a card containing a MagnifierView. updateMagnifier always shows the frame and
 * moves the card to the side away from the touch point. It then passes the magnified view, focus
 * point, circle radius and circle visibility to MagnifierView and asks it to redraw.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.magnifier.MagnifiedView
import databinding.MinimapViewBinding
import ixvelio.app.remove.R

class MiniMapImageView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val viewBinding: MinimapViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this)
        val magnifierCardView: CardView = requireChildView(R.id.magnifierCardView)
        val magnifierView: MagnifierView = requireChildView(R.id.magnifierView)
        viewBinding = MinimapViewBinding(magnifierCardView, this, magnifierView)
    }

    /**
     * Builds the area the card covers at the start corner, enlarged by the offset. For example, a
     * 200x200 card with an offset of 16 gives (0, 0, 216, 216).
     */
    private fun getLeftPositionRect(): RectF {
        val offset = resources.getDimensionPixelOffset(R.dimen.minimap_offset).toFloat()
        val cardView = viewBinding.magnifierCardView as CardView
        return RectF(
            0.toFloat(),
            0.toFloat(),
            cardView.width + offset,
            cardView.height + offset
        )
    }

    fun updateMagnifier(
        view: MagnifiedView,
        x: Float,
        y: Float,
        radius: Float,
        visible: Boolean
    ) {
        // This is set even when visible is false. That flag controls only the circle, not the
        // frame.
        isVisible = true
        // x and y are tested directly against the card-sized rectangle. A touch at (100, 50)
        // inside (0, 0, 216, 216) moves the card to END.
        val isLeft = getLeftPositionRect().contains(x, y)
        (viewBinding.magnifierCardView as CardView).apply {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.gravity = if (isLeft) {
                Gravity.END
            } else {
                Gravity.START
            }
            // Reassigning the params, not only changing their gravity, is what requests a new
            // layout so the card actually moves.
            layoutParams = lp
        }
        (viewBinding.magnifierView as MagnifierView).apply {
            magnifiedView = view
            focusX = x
            focusY = y
            magnifierRadius = radius
            magnifierVisible = visible
            // Redraws so the new focus and circle settings show. The MagnifierView fields alone do
            // not redraw it.
            invalidate()
        }
    }
}

/** Finds a required child view, failing with its resource name when the layout lacks it. */
private inline fun <reified T : View> View.requireChildView(id: Int): T {
    // The "as T?" cast throws ClassCastException when the view exists but has another type.
    return findViewById<View>(id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
