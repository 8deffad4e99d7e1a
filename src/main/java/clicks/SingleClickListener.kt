package clicks

import android.os.SystemClock
import android.view.View

/** Runs action on a click, ignoring clicks that come within 500 ms of the last one handled. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var last: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= 500 }) {
            last = now
            action(view)
        }
    }
}

/** Passes the view's clicks to [action], as [setOnSingleClickListener] does. */
fun View.onClick(action: (View) -> Unit) = setOnSingleClickListener(action)
