/*
 * Carries one category, its selected flag and a click listener from TemplateCategoryController to
 * a TemplateCategoryItemView. The chained setters record each change through onMutation and return
 * the model, and addTo refuses a model whose item was never given. On binding, bind copies the
 * fields onto the view and handlePostBind then has the view draw itself. equals and hashCode let
 * Epoxy skip chips whose fields are unchanged.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import java.util.BitSet

/**
 * Epoxy model of TemplateCategoryItemView, written as Epoxy's generator writes them: item required
 * (checked in addTo), the rest optional.
 */
class TemplateCategoryItemViewModel_ : EpoxyModel<TemplateCategoryItemView>(), GeneratedModel<TemplateCategoryItemView> {
    @JvmField
    var item: MelvoVanHomeTemplateCategory? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    // Bit i: required property i is set
    private val assignedAttributes = BitSet(1)

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Bit 0 records that item() was called, not that the value is non-null: item(null) passes
        // here and then throws at bind on item!!.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TemplateCategoryItemView, position: Int) {
        // Epoxy compares the model's hash code now with the one recorded at addTo, so a setter
        // called after adding is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TemplateCategoryItemView) {
        view.item = item!!
        view.itemSelected = itemSelected
        view.clickListener = clickListener
    }

    override fun handlePostBind(view: TemplateCategoryItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Drawing comes after the check, so the view never renders fields from a model that
        // changed during bind.
        view.bind()
    }

    override fun unbind(view: TemplateCategoryItemView) {
        // Only the listener is cleared, so a recycled view holds no tap handler of an earlier
        // chip; the other fields are overwritten on the next bind.
        view.clickListener = null
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TemplateCategoryItemView(parent.context, null)
        // Wrap content both ways, so each chip is as wide as its category's text.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(id: CharSequence?): TemplateCategoryItemViewModel_ {
        super.id(id)
        return this
    }

    fun item(item: MelvoVanHomeTemplateCategory?): TemplateCategoryItemViewModel_ {
        assignedAttributes.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun itemSelected(itemSelected: Boolean): TemplateCategoryItemViewModel_ {

        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateCategoryItemViewModel_ {

        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TemplateCategoryItemViewModel_) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (itemSelected != other.itemSelected) return false
        // Listeners count only as set or unset because buildModels makes a new lambda on every
        // build; comparing them directly would make every chip differ and rebind.
        if ((clickListener == null) != (other.clickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        // A Boolean hashes to 1231 when true and 1237 when false, so toggling the selection
        // changes the hash and Epoxy rebinds that chip.
        result = 31 * result + (itemSelected?.hashCode() ?: 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "TemplateCategoryItemViewModel_{" + "item=" + item + ", " + "itemSelected=" + itemSelected + ", " + "clickListener=" + clickListener + "}" + super.toString()
}
