/*
 * Holds one sky's address, its selected flag and an optional click listener, and reports each
 * change through onMutation. On bind it copies them into a SkyBackgroundItemView and then calls
 * applyProps. Epoxy compares models with the equals and hashCode here to decide which rows to
 * rebind.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * Epoxy model of the @ModelView SkyBackgroundItemView, written in the shape of the one Epoxy's
 * annotation processor generates (there is no processor in this build).
 */
class SkyBackgroundItemModel : EpoxyModel<SkyBackgroundItemView>() {
    var url: String = ""
        private set
    private var itemSelected: Boolean = false
    private var clickListener: View.OnClickListener? = null

    /**
     * onMutation runs before the field changes so that Epoxy can check the change is made while
     * the model may still be edited.
     */
    fun url(url: String): SkyBackgroundItemModel = apply { onMutation(); this.url = url }

    fun itemSelected(selected: Boolean): SkyBackgroundItemModel = apply { onMutation(); itemSelected = selected }

    /** The click with this model and its view, as Epoxy's generated click setters give it. */
    fun clickListener(listener: OnModelClickListener<SkyBackgroundItemModel, SkyBackgroundItemView>?): SkyBackgroundItemModel =
        apply { onMutation(); clickListener = listener?.let { WrappedEpoxyModelClickListener(it) } }

    override fun buildView(parent: ViewGroup): View = SkyBackgroundItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Epoxy builds the view through buildView instead, because the view is made in code; anything
     * that asks for a layout id gets this exception.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun bind(view: SkyBackgroundItemView) {
        super.bind(view)
        view.url = url
        view.itemSelected = itemSelected
        // The listener is set before applyProps. A null listener clears any listener left on a
        // recycled view.
        view.setOnClickListener(clickListener)
        view.applyProps()
    }

    override fun unbind(view: SkyBackgroundItemView) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    /**
     * Only whether a listener is present counts, not which one. A new lambda on each build
     * therefore does not force a rebind, but a model that gains or loses a listener does.
     */
    override fun equals(other: Any?): Boolean =
        other is SkyBackgroundItemModel && super.equals(other) && url == other.url &&
            itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    /**
     * Uses the same fields as equals, with the listener reduced to a flag, so models that are
     * equal also hash alike.
     */
    override fun hashCode(): Int = listOf(super.hashCode(), url, itemSelected, clickListener != null).hashCode()
}
