/*
 * Wraps an item view that is already inflated and finds its label by id; nothing is inflated here.
 */
package ixvelio.app.remove.databinding

import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.add_text_style_item_view that AddTextItemView binds. */
class AddTextStyleItemViewBinding(@JvmField val root: View, @JvmField val tvText: TextView) {
    companion object {
        fun bind(root: View) = AddTextStyleItemViewBinding(root, root.requireViewById(R.id.tv_text))
    }
}
