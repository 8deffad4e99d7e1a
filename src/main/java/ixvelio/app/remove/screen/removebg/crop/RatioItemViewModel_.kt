/*
 * Epoxy model of one crop-ratio chip. Each setter calls onMutation before storing its value, so
 * Epoxy can reject changes to a model that is already added, and bind copies ratio, selection and
 * listener onto a RatioItemView built in code.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the @ModelView RatioItemView, written in the shape of the one Epoxy's annotation
 * processor generates (there is no processor in this build).
 */
class RatioItemViewModel_ : EpoxyModel<RatioItemView>() {
    /**
     * FREE until ratio() is called.
     */
    private var ratio: RatioItem = RatioPreset.FREE
    private var itemSelected: Boolean = false
    private var clickListener: View.OnClickListener? = null

    fun ratio(ratio: RatioItem): RatioItemViewModel_ = apply { onMutation(); this.ratio = ratio }

    fun itemSelected(selected: Boolean): RatioItemViewModel_ = apply { onMutation(); itemSelected = selected }

    fun clickListener(listener: View.OnClickListener?): RatioItemViewModel_ = apply { onMutation(); clickListener = listener }

    /**
     * Returns this type so chained setter calls stay typed as this model.
     */
    override fun id(id: CharSequence?): RatioItemViewModel_ = apply { super.id(id) }

    override fun buildView(parent: ViewGroup): View = RatioItemView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    /**
     * With 0, Epoxy makes a view type for this class, so the throwing getDefaultLayout is not
     * reached.
     */
    override fun getViewType(): Int = 0

    override fun bind(view: RatioItemView) {
        super.bind(view)
        view.ratio = ratio
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        // Called after all three fields are set, so the view updates once per bind.
        view.applyProps()
    }

    override fun unbind(view: RatioItemView) {
        super.unbind(view)
        // The cleared listener is applied at once, so a recycled view can't fire a click for a
        // model it no longer shows.
        view.clickListener = null
        view.applyProps()
    }

    /**
     * Only whether a listener is present is compared, so a new listener object on each build does
     * not by itself cause a rebind.
     */
    override fun equals(other: Any?): Boolean =
        other is RatioItemViewModel_ && super.equals(other) && ratio == other.ratio &&
            itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = listOf(super.hashCode(), ratio, itemSelected, clickListener != null).hashCode()
}
