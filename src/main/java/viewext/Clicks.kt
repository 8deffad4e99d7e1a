package viewext

import android.view.View
import clicks.setOnSingleClickListener

/** Runs [action] on a click, dropping a click within 500 ms of the last one. */
fun View.onSingleClick(action: (View) -> Unit) = setOnSingleClickListener(action)

/** [onSingleClick] under the name the layer sub-menus use. */
fun View.click(action: (View) -> Unit) = setOnSingleClickListener(action)

/** [onSingleClick] under the name the text layer menu uses. */
fun View.setOnClick(action: (View) -> Unit) = setOnSingleClickListener(action)
