/*
 * Wraps a ratio item view that is already inflated and finds its title by id.
 */
package ixvelio.app.remove.databinding

import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.ratio_item_view that RatioItemView binds. */
class RatioItemViewBinding(
    @JvmField val root: View,
    @JvmField val title: TextView,
) {
    companion object {
        /**
         * requireViewById throws if the title is missing.
         */
        fun bind(root: View): RatioItemViewBinding = RatioItemViewBinding(root, root.requireViewById(R.id.title))
    }
}
