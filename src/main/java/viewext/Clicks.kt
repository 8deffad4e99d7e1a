package viewext

import android.view.View
import clicks.setOnSingleClickListener

/** Runs [action] on a click, dropping a click within 500 ms of the last one. */
fun View.onSingleClick(action: (View) -> Unit) = setOnSingleClickListener(action)
