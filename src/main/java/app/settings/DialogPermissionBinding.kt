package app.settings

import android.view.LayoutInflater
import android.view.View
import ixvelio.app.remove.R

/**
 * Views of R.layout.dialog_permission that ChoiceDialogFragment binds: the cancel button
 * (vCancel, its second) and the go-to-settings button (vGoSetting, its first).
 */
class DialogPermissionBinding(
    @JvmField val root: View,
    @JvmField val secondButton: View,
    @JvmField val firstButton: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogPermissionBinding {
            val root = inflater.inflate(R.layout.dialog_permission, null, false)
            return DialogPermissionBinding(root, root.findViewById<View>(R.id.vCancel)!!, root.findViewById<View>(R.id.vGoSetting)!!)
        }
    }
}
