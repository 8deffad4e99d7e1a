/*
 * Turns raw touches on the board into changes for the selected mask point. A one-finger move
 * reports the offset since the last event, and a two-finger move reports the span ratio as a scale
 * factor and the angle change in degrees. The last position, span and angle persist between
 * events, so each callback receives only the change since the previous event.
 */
package touch

import android.content.Context
import android.view.MotionEvent
import android.view.View
import gesture.GestureDelta
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Drags, pinches and twists of the selected mask point ([target]): one finger moves it, two fingers
 * scale or rotate it. [onStart] runs when a gesture begins.
 */
class MaskPointTouchHandler(
    val context: Context,
    val board: View,
    val onMove: (View, GestureDelta) -> Unit,
    val onStart: () -> Unit,
    val onScale: (View, Float) -> Unit,
    val onRotate: (View, Float) -> Unit,
) : View.OnTouchListener {

    var target: View? = null

    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no target the touch is not consumed, so the view handles it itself.
        val point = target ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onStart()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                onMove(point, GestureDelta(event.x - lastX, event.y - lastY))
                lastX = event.x
                lastY = event.y
            } else if (event.pointerCount == 2) {
                val span = span(event)
                val angle = angle(event)
                // A zero span, two fingers on one spot, is skipped; a pinch from 100 px to 150 px
                // gives a scale of 1.5.
                if (lastSpan > 0f) onScale(point, span / lastSpan)
                onRotate(point, angle - lastAngle)
                lastSpan = span
                lastAngle = angle
            }
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2) {
                // If finger 0 lifts, the one left is at index 1, and the drag goes on from it
                // without a jump.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            else -> return false
        }
        return true
    }

    private fun span(e: MotionEvent) = hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0))

    private fun angle(e: MotionEvent) =
        Math.toDegrees(atan2((e.getY(1) - e.getY(0)).toDouble(), (e.getX(1) - e.getX(0)).toDouble())).toFloat()
}
