package views

import android.view.View
import clicks.setOnSingleClickListener

/** Passes the view's clicks (500 ms apart at least) to [handler]. */
fun View.setOnClick(handler: (View) -> Unit) = setOnSingleClickListener { handler(it) }
