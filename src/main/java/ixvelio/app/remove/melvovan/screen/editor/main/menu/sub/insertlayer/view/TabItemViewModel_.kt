/*
 * Epoxy model that builds a TabItemView in code and hands it a tab, its selected state and a click
 * listener. The chained setters call onMutation before storing each value, and addTo rejects the
 * model unless item was set. On binding, bind copies the values onto the view. handlePostBind then
 * checks the model was not changed and only after that lets the view draw itself, so the view sees
 * all three values at once.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model of TabItemView, written as Epoxy's generator writes them: item required
 * (checked in addTo), the rest optional.
 */
class TabItemViewModel_ : EpoxyModel<TabItemView>(), GeneratedModel<TabItemView> {
    @JvmField
    var item: InsertLayerTab? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    // Bit i: required property i is set
    private val assignedAttributes = BitSet(1)

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Bit 0 is set only by item(), so a model added without calling item() throws here, before
        // it is ever bound.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TabItemView) {
        view.item = item!!
        view.itemSelected = itemSelected
        view.clickListener = clickListener
    }

    override fun handlePostBind(view: TabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bind()
    }

    override fun unbind(view: TabItemView) {
        // Clears the listener so a recycled view holds no click handler from the old model.
        view.clickListener = null
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TabItemView(parent.context, null)
        // Tabs are as wide as their text and 36 dp high, which is 72 px at density 2.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (36 * parent.resources.displayMetrics.density).toInt())
        return view
    }

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun getDefaultLayout(): Int {
        // buildView makes the view in code, so asking for a layout resource is an error.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(id: CharSequence?): TabItemViewModel_ {
        super.id(id)
        return this
    }

    fun item(item: InsertLayerTab?): TabItemViewModel_ {
        assignedAttributes.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun itemSelected(itemSelected: Boolean): TabItemViewModel_ {

        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TabItemViewModel_ {

        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TabItemViewModel_) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (itemSelected != other.itemSelected) return false
        // Listeners are compared only by whether they are set, so a new lambda on each rebuild
        // does not count as a change and does not cause a rebind.
        if ((clickListener == null) != (other.clickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (itemSelected?.hashCode() ?: 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "TabItemViewModel_{" + "item=" + item + ", " + "itemSelected=" + itemSelected + ", " + "clickListener=" + clickListener + "}" + super.toString()
}
