package transform

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import ixvelio.app.remove.R
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The snap layer's gestures, read on its boundary: a drag moves the layer, a drag from
 * [rotationHandler] turns it about its centre and one from [scaleHandler] scales it. Each step is
 * applied to the boundary and to the layer's picture (the `image` view beside it), so both keep one
 * transform. A touch selects the layer ([selectListener]); a gesture's end tells
 * [translationListener], and each step [updateMaskState].
 */
class TouchListener(
    context: Context,
    private val translationListener: () -> Unit,
    private val rotationHandler: View,
    private val scaleHandler: View,
    private val selectListener: (Boolean) -> Unit,
    private val updateMaskState: () -> Unit,
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mode = NONE
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val picture = (view.parent as? View)?.findViewById<View>(R.id.image)
        val targets = listOfNotNull(view, picture)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mode = when {
                    hits(rotationHandler, event) -> ROTATE
                    hits(scaleHandler, event) -> SCALE
                    else -> MOVE
                }
                lastX = event.rawX
                lastY = event.rawY
                moved = false
                selectListener(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                if (!moved && hypot(dx, dy) < touchSlop) return true
                moved = true
                // The centre on screen, for turning and scaling about it.
                val location = IntArray(2).also { (view.parent as? View)?.getLocationOnScreen(it) }
                val cx = location[0] + view.left + view.translationX + view.pivotX
                val cy = location[1] + view.top + view.translationY + view.pivotY
                when (mode) {
                    MOVE -> targets.forEach {
                        it.translationX += dx
                        it.translationY += dy
                    }
                    ROTATE -> {
                        val before = Math.toDegrees(atan2((lastY - cy).toDouble(), (lastX - cx).toDouble()))
                        val after = Math.toDegrees(atan2((event.rawY - cy).toDouble(), (event.rawX - cx).toDouble()))
                        targets.forEach { it.rotation += (after - before).toFloat() }
                    }
                    SCALE -> {
                        val before = hypot(lastX - cx, lastY - cy)
                        val after = hypot(event.rawX - cx, event.rawY - cy)
                        if (before > 0f) {
                            val scale = (view.scaleX * after / before).coerceIn(MIN_SCALE, MAX_SCALE)
                            targets.forEach {
                                it.scaleX = scale
                                it.scaleY = scale
                            }
                        }
                    }
                }
                lastX = event.rawX
                lastY = event.rawY
                updateMaskState()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (moved) translationListener()
                mode = NONE
            }
        }
        return true
    }

    /** Whether the touch falls on [handler], a child of the touched view. */
    private fun hits(handler: View, event: MotionEvent): Boolean {
        if (handler.visibility != View.VISIBLE) return false
        val rect = Rect()
        handler.getHitRect(rect)
        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    private companion object {
        const val NONE = 0
        const val MOVE = 1
        const val ROTATE = 2
        const val SCALE = 3
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 5f
    }
}
