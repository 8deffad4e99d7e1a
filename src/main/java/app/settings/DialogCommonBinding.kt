/*
 * Wraps the common dialog layout: inflate builds the tree without a parent and pulls five children
 * by id, so the dialog reaches each view through a field.
 */
package app.settings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import ixvelio.app.remove.R

/** Views of R.layout.dialog_common that InfoDialogFragment binds. */
class DialogCommonBinding(
    @JvmField val root: LinearLayout,
    @JvmField val iconView: ImageView,
    @JvmField val messageView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val primaryButton: AppCompatButton,
    @JvmField val secondaryButton: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogCommonBinding {
            // No parent is passed, so the caller's window or container decides the root's size;
            // the cast fails if the root is not a LinearLayout.
            val root = inflater.inflate(R.layout.dialog_common, null, false) as LinearLayout
            return DialogCommonBinding(
                root, root.findViewById<ImageView>(R.id.ivIcon)!!, root.findViewById<TextView>(R.id.tvContent)!!,
                root.findViewById<TextView>(R.id.tvTitle)!!, root.findViewById<AppCompatButton>(R.id.vPrimary)!!, root.findViewById<AppCompatButton>(R.id.vSecondary)!!
            )
        }
    }
}
