/*
 * Builds a tile for one adjust control: it inflates the item layout, adds it as its only child and
 * binds its icon view and root. It also holds the tile's title, selection flag and click listener,
 * and sets the title as the layout root's content description.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.settings.AdjustItemHolder
import ixvelio.app.remove.R

class AdjustMenuItemView : FrameLayout {

    val binding: AdjustItemHolder
    var itemSelected = false

    constructor(context: Context) : super(context, null) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.passport_maker_editor_adjustment_item_view, this, false)
        addView(view)
        // The icon view is required by the item layout
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
        if (iconView == null) {
            val resourceName = view.resources.getResourceName(R.id.icon)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the item layout's root to be a ConstraintLayout, else a
        // ClassCastException is thrown.
        binding = AdjustItemHolder(iconView, view as ConstraintLayout)
        icon = -1
    }

    var icon: Int

    /** The tool's name, read out for the tile (it shows only the icon). */
    var title: String = ""
        set(value) {
            field = value
            binding.root.contentDescription = value
        }

    var clickListener: View.OnClickListener? = null
}
