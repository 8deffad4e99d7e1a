/*
 * Inflates the hair style item's layout straight into the item view itself and exposes its
 * thumbnail and name views.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of R.layout.ai_hair_style_item_view that AiHairStyleItemView binds. */
class AiHairStyleItemViewBinding(
    @JvmField val root: ViewGroup,
    @JvmField val thumbnail: ImageView,
    @JvmField val name: TextView
) {
    companion object {
        /** Inflates the item's merge layout into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AiHairStyleItemViewBinding {
            // The two-argument inflate attaches the children to parent, so parent itself becomes
            // root.
            inflater.inflate(R.layout.ai_hair_style_item_view, parent)
            // The lookups search parent, so they find the children that were just inflated into
            // it.
            return AiHairStyleItemViewBinding(parent, parent.requireViewById(R.id.thumbnail), parent.requireViewById(R.id.name))
        }
    }
}
