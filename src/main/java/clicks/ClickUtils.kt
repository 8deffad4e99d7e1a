package clicks

import android.view.View

/** Click helpers. */
object ClickUtils {

    /** Passes the view's clicks to [handler], dropping a click within 500 ms of the last one. */
    @JvmStatic
    fun setClickListener(view: View, handler: (View) -> Any?) {
        view.setOnSingleClickListener { handler(it) }
    }
}
