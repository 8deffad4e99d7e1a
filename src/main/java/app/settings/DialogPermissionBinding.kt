package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.dialog_permission that ChoiceDialogFragment binds. */
class DialogPermissionBinding(
    @JvmField val root: View,
    @JvmField val firstButton: TextView,
    @JvmField val secondButton: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogPermissionBinding {
            val root = inflater.inflate(R.layout.dialog_permission, null, false)
            return DialogPermissionBinding(root, root.findViewById<TextView>(R.id.firstButton)!!, root.findViewById<TextView>(R.id.secondButton)!!)
        }
    }
}
