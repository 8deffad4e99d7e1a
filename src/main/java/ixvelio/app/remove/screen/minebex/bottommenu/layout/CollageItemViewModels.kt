/*
 * Holds two Epoxy models, one for template cells and one for ratio cells, each creating its item
 * view in code. Setters call onMutation first, so Epoxy can refuse changes to a model it is
 * already using, then record the value and return the model for chaining. bind copies every value
 * onto the view and calls applyProps once; unbind drops the click listener. equals and hashCode
 * decide whether Epoxy rebinds a cell, and they look only at whether a click listener is set, not
 * at which one.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Epoxy model of the @ModelView CollageLayoutItemView, written in the shape of the one Epoxy's
 * annotation processor generates (there is no processor in this build).
 */
class CollageLayoutItemViewModel_ : EpoxyModel<CollageLayoutItemView>() {
    /**
     * Null until template() is called; bind fails with an error if it never was.
     */
    private var template: Template? = null
    private var direction: RatioDirection = RatioDirection.SQUARE
    private var itemSelected: Boolean = false
    /**
     * Compared only by presence in equals, so a new listener on an otherwise equal model does not
     * by itself cause a rebind.
     */
    private var clickListener: View.OnClickListener? = null

    fun template(template: Template): CollageLayoutItemViewModel_ {
        // onMutation runs before the write, so a model Epoxy refuses to change is rejected before
        // its value changes.
        onMutation()
        this.template = template
        return this
    }

    fun direction(direction: RatioDirection): CollageLayoutItemViewModel_ {
        onMutation()
        this.direction = direction
        return this
    }

    fun itemSelected(itemSelected: Boolean): CollageLayoutItemViewModel_ {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): CollageLayoutItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    /**
     * Overridden only to return this class, keeping id() usable in a setter chain.
     */
    override fun id(id: CharSequence?): CollageLayoutItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Creates the view in code and gives it wrap-content size in both directions.
     */
    override fun buildView(parent: ViewGroup): View = CollageLayoutItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Views come only from buildView, so no layout resource exists to return.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: CollageLayoutItemView) {
        super.bind(view)
        // All four values are written before applyProps, so the view applies them together.
        view.template = requireNotNull(template) { "A value is required for template" }
        view.direction = direction
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        view.applyProps()
    }

    override fun unbind(view: CollageLayoutItemView) {
        super.unbind(view)
        // Clearing the listener keeps a recycled view from calling the last model's listener.
        view.clickListener = null
    }

    /**
     * Uses the same fields as hashCode, with the listener reduced to set or not set.
     */
    override fun equals(other: Any?): Boolean =
        other is CollageLayoutItemViewModel_ && super.equals(other) && template == other.template &&
            direction == other.direction && itemSelected == other.itemSelected &&
            (clickListener == null) == (other.clickListener == null)

    /**
     * Kotlin's hashCode on a null template gives 0, so a model without a template still hashes.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * super.hashCode() + template.hashCode()) + direction.hashCode()) +
            itemSelected.hashCode()) + (if (clickListener != null) 1 else 0)
}

/**
 * Epoxy model of the @ModelView CollageRatioItemView, written in the shape of the one Epoxy's
 * annotation processor generates.
 */
class CollageRatioItemViewModel_ : EpoxyModel<CollageRatioItemView>() {
    private var ratioItem: MineBexRatioItem? = null
    private var itemSelected: Boolean = false
    private var clickListener: View.OnClickListener? = null

    fun ratioItem(ratioItem: MineBexRatioItem): CollageRatioItemViewModel_ {
        onMutation()
        this.ratioItem = ratioItem
        return this
    }

    fun itemSelected(itemSelected: Boolean): CollageRatioItemViewModel_ {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): CollageRatioItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun id(id: CharSequence?): CollageRatioItemViewModel_ {
        super.id(id)
        return this
    }

    override fun buildView(parent: ViewGroup): View = CollageRatioItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: CollageRatioItemView) {
        super.bind(view)
        // Same rule as the template model: ratioItem must be set before binding.
        view.ratioItem = requireNotNull(ratioItem) { "A value is required for ratioItem" }
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        view.applyProps()
    }

    override fun unbind(view: CollageRatioItemView) {
        super.unbind(view)
        view.clickListener = null
    }

    override fun equals(other: Any?): Boolean =
        other is CollageRatioItemViewModel_ && super.equals(other) && ratioItem == other.ratioItem &&
            itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + ratioItem.hashCode()) + itemSelected.hashCode()) +
            (if (clickListener != null) 1 else 0)
}
