/*
 * Describes one template item in an Epoxy list, drawn by TemplateItemView2. The chained setters
 * item and gridCol record their values and set bits in requiredFields, and addTo throws unless
 * both were called. Epoxy then calls bind, copying item, gridCol, clickListener and loadMore onto
 * the view. Next it calls handlePostBind, which lets the view lay itself out through bindItem from
 * those values, and unbind clears the two callbacks. equals and hashCode, which Epoxy uses to find
 * changed models, compare item and gridCol by value and the callbacks only by whether they are
 * set.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.melvovan.data.template.Template

class TemplateItemViewModel : EpoxyModel<TemplateItemView2>(), GeneratedModel<TemplateItemView2> {
    // Bit 0 marks an assigned item, bit 1 an assigned gridCol.
    public val requiredFields: BitSet = BitSet(4)
    public var item: Template? = null
    public var gridCol: String? = null

    public var clickListener: View.OnClickListener? = null

    public var loadMore: (() -> Unit)? = null

    override fun buildView(viewGroup: ViewGroup): View {
        val view = TemplateItemView2(viewGroup.context, null)
        // Full width and wrap-content height, until bindItem applies a computed width.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return view
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // gridCol is checked first, so a model with neither value reports setGridCol.
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }

        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun handlePostBind(obj: TemplateItemView2, i: Int) {
        val view: TemplateItemView2 = obj as TemplateItemView2
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)

        // bindItem reads the fields that bind has just assigned.
        view.bindItem()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, obj: TemplateItemView2, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun bind(obj: TemplateItemView2) {
        val view: TemplateItemView2 = obj as TemplateItemView2
        view.clickListener = clickListener
        // Throws NullPointerException if gridCol or item was left null.
        view.gridCol = gridCol!!
        view.loadMore = this.loadMore
        view.item = item!!
    }

    override fun bind(obj: TemplateItemView2, previousModel: EpoxyModel<*>) {
        if (previousModel !is TemplateItemViewModel) {
            val view: TemplateItemView2 = obj as TemplateItemView2
            view.clickListener = clickListener

            view.gridCol = gridCol!!

            view.loadMore = this.loadMore
            view.item = item!!
            return
        }

        // Only a change from null to set, or from set to null, reassigns the listener.
        if (!(clickListener == null) != !(previousModel.clickListener == null)) {
            val view2: TemplateItemView2 = obj as TemplateItemView2
            view2.clickListener = clickListener
        }
        val view3: TemplateItemView2 = obj as TemplateItemView2
        if (gridCol != previousModel.gridCol) {
            view3.gridCol = gridCol!!
        }
        // The same null-only rule applies to loadMore.
        if (!(loadMore == null) != !(previousModel.loadMore == null)) {
            view3.loadMore = this.loadMore
        }
        if (item != previousModel.item) {
            view3.item = item!!
        }
    }

    override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int {
        // Returns the total span count, so the item occupies a full row.
        return i
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(j: Long): TemplateItemViewModel {
        super.id(j)
        return this
    }

    override fun hashCode(): Int {
        // With item and gridCol null and both callbacks set, the result is (super.hashCode() *
        // 28629151 * 31 * 31 + 1) * 31 + 1.
        return (((((((super.hashCode() * 28629151) + (item?.hashCode() ?: 0)) * 31) + (gridCol?.hashCode() ?: 0)) * 31) + (if (clickListener == null) 0 else 1)) * 31) + (if (loadMore == null) 0 else 1)
    }

    public override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        // super.equals compares the state that EpoxyModel itself holds, such as the id.
        if (obj !is TemplateItemViewModel || !super.equals(obj)) {
            return false
        }
        val template = (obj as TemplateItemViewModel).item
        if (item != null) {
            if (item != template) {
                return false
            }
        } else if (template != null) {
            return false
        }
        val tag = obj.gridCol
        if (gridCol != null) {
            if (gridCol != tag) {
                return false
            }
        } else if (tag != null) {
            return false
        }
        if (!(!(clickListener == null) != !(obj.clickListener == null))) {
            return !(!(loadMore == null) != !(obj.loadMore == null))
        }
        return false
    }

    override fun unbind(obj: TemplateItemView2) {
        val view: TemplateItemView2 = obj as TemplateItemView2
        // A recycled view keeps item and gridCol until the next bind replaces them.
        view.clickListener = null

        view.loadMore = null
    }

    public override fun toString(): String {
        return "HomeTemplateItemViewModel_{item_Template=" +
                item + ", gridCol_String=" + gridCol + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    // The setters that BaseHomeEpoxyController chains, as Epoxy generates them.
    override fun id(id: CharSequence?): TemplateItemViewModel = apply { super.id(id) }

    fun item(item: Template): TemplateItemViewModel = apply {
        // Setting bit 0 is what satisfies the setItem check in addTo; assigning the item property
        // directly does not.
        requiredFields.set(0)
        onMutation()
        this.item = item
    }

    fun gridCol(gridCol: String): TemplateItemViewModel = apply {
        // Bit 1 is what satisfies the setGridCol check in addTo.
        requiredFields.set(1)
        onMutation()
        this.gridCol = gridCol
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateItemViewModel = apply {
        // No bit is set here, so clickListener stays optional.
        onMutation()
        this.clickListener = clickListener
    }
}
