/*
 * Gathers a sub-menu header's reset icon, title, toggle and Done text, looked up by id under one
 * root.
 */
package bindings

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.sub_menu_header: a sub-menu's reset icon, title, on/off toggle and Done. */
class SubMenuHeaderBinding(
    val root: View,
    val icon: ImageView,
    val title: TextView,
    val toggle: CompoundButton,
    val doneText: TextView,
) {
    companion object {
        /**
         * requireViewById throws when an id is missing under root, so a layout without one of the
         * four views fails here at bind time.
         */
        fun bind(root: View) = SubMenuHeaderBinding(
            root, root.requireViewById(R.id.icon), root.requireViewById(R.id.title),
            root.requireViewById(R.id.toggle), root.requireViewById(R.id.done_text),
        )
    }
}
