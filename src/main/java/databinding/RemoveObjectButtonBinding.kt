/*
 * Binds the remove-object button's layout by finding its two required children under the given
 * root. It fails at once when either child is missing.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

/** Views of R.layout.remove_object_button that RemoveObjectButton binds. */
class RemoveObjectButtonBinding(
    @JvmField val root: View,
    @JvmField val gradientBg: ImageView,
    @JvmField val vRemove: TextView
) {
    companion object {
        /**
         * A layout without gradientBg or vRemove throws NullPointerException here, and the message
         * gives the resource name of the missing id. The failure therefore shows at bind time
         * rather than at first use of the field.
         */
        @JvmStatic
        fun bind(root: View): RemoveObjectButtonBinding = RemoveObjectButtonBinding(
            root,
            ViewBindings.findChildViewById(root, R.id.gradientBg)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.gradientBg)),
            ViewBindings.findChildViewById(root, R.id.vRemove)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vRemove))
        )
    }
}
