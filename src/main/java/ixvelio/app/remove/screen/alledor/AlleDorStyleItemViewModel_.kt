/*
 * Epoxy model for one anime effect item. The setters store the effect, the selected flag and a
 * click listener, and buildView makes the view in code. bind pushes the stored values onto the
 * view before calling applyProps.
 */
package ixvelio.app.remove.screen.alledor

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.data.AnimeEffect

/**
 * Epoxy model of AlleDorStyleItemView, written in the shape of the one Epoxy's
 * annotation processor generates (there is no processor in this build).
 */
class AlleDorStyleItemViewModel_ : EpoxyModel<AlleDorStyleItemView>() {
    private var style: AnimeEffect? = null
    private var itemSelected: Boolean = false
    private var clickListener: View.OnClickListener? = null

    /**
     * Overridden only to return this type, so that id(...) can start a chain of this model's
     * setters inside the builder.
     */
    override fun id(key: CharSequence?): AlleDorStyleItemViewModel_ {
        super.id(key)
        return this
    }

    fun style(style: AnimeEffect): AlleDorStyleItemViewModel_ {
        onMutation()
        this.style = style
        return this
    }

    fun itemSelected(itemSelected: Boolean): AlleDorStyleItemViewModel_ {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AlleDorStyleItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun buildView(parent: ViewGroup): View = AlleDorStyleItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: AlleDorStyleItemView) {
        super.bind(view)
        view.style = requireNotNull(style) { "A value is required for style" }
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        view.applyProps()
    }

    override fun unbind(view: AlleDorStyleItemView) {
        super.unbind(view)
        // Clearing the listener on unbind keeps a recycled view from firing the previous item's
        // click.
        view.clickListener = null
    }

    override fun equals(other: Any?): Boolean =
        other is AlleDorStyleItemViewModel_ && super.equals(other) && style == other.style &&
            itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    /**
     * Matches equals: the listener adds 1 when set and 0 when not. For example, super hash h,
     * effect hash s, selected true (1231) and a listener give 31*(31*(31h+s)+1231)+1.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + style.hashCode()) + itemSelected.hashCode()) + (if (clickListener != null) 1 else 0)
}

/** Adds an AlleDorStyleItemView model built by [modelInitializer], as Epoxy's generated builder does. */
inline fun EpoxyController.alleDorStyleItemView(modelInitializer: AlleDorStyleItemViewModel_.() -> Unit) {
    // The initializer runs before add, so all its setter calls are done before the model is added.
    add(AlleDorStyleItemViewModel_().apply(modelInitializer))
}
