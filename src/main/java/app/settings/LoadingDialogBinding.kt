/*
 * Wraps the loading dialog: inflate builds the tree with no parent and returns it with its text
 * view and spinner image.
 */
package app.settings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R

/** Views of R.layout.loading_dialog that LoadingDialogFragment binds. */
class LoadingDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val titleView: TextView,
    @JvmField val spinner: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingDialogBinding {
            val root = inflater.inflate(R.layout.loading_dialog, null, false) as ConstraintLayout
            // The title field comes from the vContent id; a missing id fails the !! with
            // NullPointerException.
            return LoadingDialogBinding(root, root.findViewById<TextView>(R.id.vContent)!!, root.findViewById<ImageView>(R.id.vSpinner)!!)
        }
    }
}
