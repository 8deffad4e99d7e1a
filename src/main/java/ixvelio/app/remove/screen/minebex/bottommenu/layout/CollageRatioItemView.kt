/*
 * Renders one aspect-ratio choice in the collage picker. The constructor inflates the item layout
 * as a child and binds its icon and title. The caller sets ratioItem, itemSelected and
 * clickListener, then calls applyProps to push them to the views.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

class CollageRatioItemView(context: Context) : FrameLayout(context, null) {

    lateinit var ratioItem: MineBexRatioItem

    var itemSelected: Boolean = false

    var clickListener: OnClickListener? = null

    val icon: AppCompatImageView

    val ratioTitle: TextView

    private val ratioLayout: ConstraintLayout

    init {
        // Inflating without attaching returns the layout's own root rather than this frame, so the
        // root is added by hand and then bound directly.
        val view = LayoutInflater.from(context).inflate(R.layout.collage_radio_item_view, this, false)
        addView(view)

        // Every required child view has to be present in the inflated layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView? ?: missingView(R.id.icon)
        ratioTitle = ViewBindings.findChildViewById<View>(view, R.id.ratio_title) as TextView? ?: missingView(R.id.ratio_title)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        ratioLayout = view as ConstraintLayout
    }

    /** Shows the props: the ratio's icon and title, blue while selected. */
    fun applyProps() {
        // One colour tints both the icon and the title, so the selected state shows only through
        // this blue versus ink choice.
        val color = ContextCompat.getColor(context, if (itemSelected) R.color.blue_500 else R.color.ink_500)
        icon.setImageResource(ratioItem.icon)
        icon.setColorFilter(color)
        ratioTitle.text = ratioItem.title
        ratioTitle.setTextColor(color)
        // The listener goes on the inner layout and not on this frame.
        ratioLayout.setOnClickListener(clickListener)
    }
}
