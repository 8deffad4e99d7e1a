package gesture

import android.view.GestureDetector
import android.view.MotionEvent

/** The passport preview's gestures over the photo: each one is taken, so the photo stays where it is. */
class TouchGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true
}
