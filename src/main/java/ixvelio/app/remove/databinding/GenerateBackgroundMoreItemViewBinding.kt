/*
 * Inflates the "more" item's layout into its host view and binds its title and pro icon.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.generate_background_more_item_view, merged into its parent. */
class GenerateBackgroundMoreItemViewBinding(val root: ViewGroup, val title: TextView, val iconPro: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GenerateBackgroundMoreItemViewBinding {
            // The two-argument inflate attaches to parent, so parent serves as root.
            inflater.inflate(R.layout.generate_background_more_item_view, parent)
            // Lookups search parent for the children just added.
            return GenerateBackgroundMoreItemViewBinding(parent, parent.requireViewById(R.id.title), parent.requireViewById(R.id.icon_pro))
        }
    }
}
