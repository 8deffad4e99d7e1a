package ad.bridge

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.sub_menu_header as the adjust sub-menu names them: back (the reset icon), title, on/off toggle and Done. */
class SubmenuTopBarBinding(
    val root: View,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val toggle: CompoundButton,
    val tvDone: TextView,
) {
    companion object {
        fun bind(root: View) = SubmenuTopBarBinding(
            root, root.requireViewById(R.id.icon), root.requireViewById(R.id.title),
            root.requireViewById(R.id.toggle), root.requireViewById(R.id.done_text),
        )
    }
}
