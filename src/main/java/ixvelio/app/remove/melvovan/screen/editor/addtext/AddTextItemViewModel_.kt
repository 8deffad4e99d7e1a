/*
 * Adapts AddTextItemView to an Epoxy list. The setters record the item, the selection flag and the
 * click listener, and mark each one in a three-bit set. bind copies them onto the view, and
 * handlePostBind then calls the view's own bind to redraw it. addTo throws when the item was never
 * set. Equality and hash compare item and selection by value but the listener only by whether it
 * is null, so replacing one listener with another counts as no change.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import java.util.BitSet

/**
 * Epoxy model for [AddTextItemView]; the item is required, the other props are optional.
 */
class AddTextItemViewModel_ : EpoxyModel<AddTextItemView>(), GeneratedModel<AddTextItemView> {

    /**
     * Bit 0 is item, bit 1 is itemSelected and bit 2 is clickListener. Only bit 0 is ever checked,
     * in addTo.
     */
    private val assignedFlags = BitSet(3)
    private var item: TextItem? = null
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    internal fun onSetItem(item: TextItem) {
        assignedFlags.set(0)
        this.item = item
    }

    internal fun onSetItemSelected(selected: Boolean) {
        assignedFlags.set(1)
        this.itemSelected = selected
    }

    internal fun onSetClickListener(listener: View.OnClickListener?) {
        assignedFlags.set(2)
        this.clickListener = listener
    }

    override fun bind(
        view: AddTextItemView,
        previouslyBoundModel: EpoxyModel<*>,
    ) {
        // Without a previous model of this type, every field is copied. Otherwise only differing
        // fields are set, and the listener counts as changed only when it goes to or from null.
        if (previouslyBoundModel !is AddTextItemViewModel_) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.item = item!!
            return
        }
        val that = previouslyBoundModel
        if (clickListener == null != (that.clickListener == null)) {
            view.clickListener = clickListener
        }
        if (itemSelected != that.itemSelected) {
            view.itemSelected = itemSelected
        }
        if (item != that.item) {
            view.item = item!!
        }
    }

    override fun handlePostBind(
        objectToBind: AddTextItemView,
        position: Int,
    ) {
        // Throws if the model was modified while bind ran. After that, the view draws the copied
        // values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        objectToBind.bind()
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        objectToBind: AddTextItemView,
        position: Int,
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The required-item check runs only after the model has been added to the controller.
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: AddTextItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        // item!! throws if the item was never set. addTo guards this for models added to a
        // controller.
        view.item = item!!
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddTextItemViewModel_) return false
        if (!super.equals(other)) return false
        val that = other
        if (item != that.item) return false
        if (itemSelected != that.itemSelected) return false
        if (clickListener == null != (that.clickListener == null)) {
            return false
        }
        return true
    }

    override fun buildView(parent: ViewGroup): View {
        val view = AddTextItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (item?.hashCode() ?: 0)
        result = 31 * result + if (itemSelected) 1 else 0
        // The listener adds only 1 or 0, which matches the null-only comparison in equals.
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so no layout id is ever used.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Asks for the full span count, so under a span lookup that consults the model each item
        // fills a whole row.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        // Every instance reports view type 0.
        return 0
    }

    override fun id(id: Long): AddTextItemViewModel_ {
        super.id(id)
        return this
    }

    override fun unbind(view: AddTextItemView) {
        // Only the listener is cleared. The item and selection stay on the view until the next
        // bind.
        view.clickListener = null
    }

    override fun toString(): String {
        return (
                "AddTextItemViewModel_{" +
                        "item_TextItem=" +
                        item +
                        ", itemSelected_Boolean=" +
                        itemSelected +
                        ", clickListener_OnClickListener=" +
                        clickListener +
                        "}" +
                        super.toString()
                )
    }
}
