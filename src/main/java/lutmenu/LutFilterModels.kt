/*
 * Epoxy models for the filter menu: one builds and binds a LutFilterItemView from its fields, the
 * other builds a thin vertical divider. Both create their views in code, so getDefaultLayout
 * throws. getViewType gives each a fixed id, 0 or 1, so recycled views are only reused for the
 * same kind. equals and hashCode cover the fields, so Epoxy's diffing rebinds an item when a shown
 * value changes.
 */
package lutmenu

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * Epoxy model of a LUT filter item (LutFilterItemView), in the shape of the one Epoxy's annotation
 * processor generates; its props are set directly.
 */
class LutFilterItemModel : EpoxyModel<LutFilterItemView>() {
    var name: String = ""
    var thumbnailUrl: String = ""
    var premium: Boolean = false
    /**
     * canAdjust is not passed to the view; it only takes part in equals and hashCode.
     */
    var canAdjust: Boolean = false
    var selected: Boolean = false
    var clickListener: OnModelClickListener<LutFilterItemModel, LutFilterItemView>? = null

    override fun buildView(parent: ViewGroup): View = LutFilterItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: LutFilterItemView) {
        super.bind(view)
        view.bind(name, thumbnailUrl, premium, selected)
        // Wrapping lets the Epoxy listener receive this model and its view. A null listener clears
        // any click handler left by an earlier bind of the recycled view.
        view.setOnClickListener(clickListener?.let { WrappedEpoxyModelClickListener(it) })
    }

    override fun unbind(view: LutFilterItemView) {
        super.unbind(view)
        // Clearing the click here keeps a recycled view from calling this model's listener.
        view.setOnClickListener(null)
    }

    /**
     * Only whether a listener is set counts, so replacing one set listener with another is not
     * seen as a change.
     */
    override fun equals(other: Any?): Boolean =
        other is LutFilterItemModel && super.equals(other) && name == other.name && thumbnailUrl == other.thumbnailUrl &&
            premium == other.premium && canAdjust == other.canAdjust && selected == other.selected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), name, thumbnailUrl, premium, canAdjust, selected, clickListener != null).hashCode()
}

/** The divider after a category's filters. */
class DividerModel : EpoxyModel<View>() {
    override fun buildView(parent: ViewGroup): View = View(parent.context).apply {
        val density = parent.resources.displayMetrics.density
        // The width is 1 dp but at least 1 px, and the height is 48 dp. At density 2.75 this gives
        // 2 px by 132 px.
        layoutParams = ViewGroup.MarginLayoutParams((density).toInt().coerceAtLeast(1), (48 * density).toInt())
        setBackgroundResource(R.color.ink_500)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 1
}
