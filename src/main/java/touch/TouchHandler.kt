package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Hands a view's touches to [listener] through a GestureDetector, and keeps them from the views below. */
class TouchHandler(context: Context, listener: GestureDetector.OnGestureListener) : View.OnTouchListener {
    private val detector = GestureDetector(context, listener)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
