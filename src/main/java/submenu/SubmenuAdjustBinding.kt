package submenu

import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** View binding of layer_menu_unlock as the text layer menu binds it: a locked layer's unlock button. */
class SubmenuAdjustBinding(val root: View, val unlockButton: TextView) {
    companion object {
        fun bind(root: View) = SubmenuAdjustBinding(root, root.requireViewById(R.id.btn_unlock))
    }
}
