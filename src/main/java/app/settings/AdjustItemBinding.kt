/*
 * Inflates one adjust item straight into its parent and keeps the item's icon, title, container
 * and green dot as typed fields.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.adjust_item_view that AdjustItemView binds. */
class AdjustItemBinding(
    @JvmField val root: View,
    @JvmField val container: View,
    @JvmField val iconView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val greenDot: View,
) {
    companion object {
        /** Inflates the item into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AdjustItemBinding {
            // Because attachToRoot is true, inflate returns parent itself, so root holds parent
            // and each lookup below searches parent's whole subtree.
            val root = inflater.inflate(R.layout.adjust_item_view, parent, true)
            // requireViewById throws IllegalArgumentException when no view in that subtree has the
            // id.
            return AdjustItemBinding(
                root, root.requireViewById(R.id.adjust_item_container), root.requireViewById(R.id.adjust_item_icon),
                root.requireViewById(R.id.adjust_item_title), root.requireViewById(R.id.adjust_item_green_dot)
            )
        }
    }
}
