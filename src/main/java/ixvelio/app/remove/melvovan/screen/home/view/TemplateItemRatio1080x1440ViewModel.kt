/*
 * Describes one template item in an Epoxy list, drawn by TemplateItemRatio1080x1440View. A model
 * must carry item and gridCol, which are recorded as bits in requiredFields, or addTo throws.
 * Epoxy calls bind, which copies item, gridCol, clickListener and loadMore onto the view. It then
 * calls handlePostBind, which has the view lay itself out through bindItem using those values, and
 * unbind drops the listener and the loadMore callback. equals and hashCode compare item and
 * gridCol by value, but the two callbacks only by whether they are set.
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

class TemplateItemRatio1080x1440ViewModel : EpoxyModel<TemplateItemRatio1080x1440View>(), GeneratedModel<TemplateItemRatio1080x1440View> {
    // Bit 0 marks an assigned item, bit 1 an assigned gridCol.
    public val requiredFields: BitSet = BitSet(4)
    public var item: Template? = null
    public var gridCol: String? = null

    public var clickListener: View.OnClickListener? = null

    public var loadMore: (() -> Unit)? = null

    override fun buildView(viewGroup: ViewGroup): View {
        val view = TemplateItemRatio1080x1440View(viewGroup.context, null)
        view.setLayoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return view
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // gridCol is checked first, so a model missing both values reports setGridCol.
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }

        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun handlePostBind(obj: TemplateItemRatio1080x1440View, i: Int) {
        val view: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)

        // Runs after bind has set every field that bindItem reads.
        view.bindItem()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, obj: TemplateItemRatio1080x1440View, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun bind(obj: TemplateItemRatio1080x1440View) {
        val view: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
        view.clickListener = clickListener
        // Throws NullPointerException if gridCol or item is still null when the model is bound.
        view.gridCol = gridCol!!
        view.loadMore = this.loadMore
        view.item = item!!
    }

    override fun bind(obj: TemplateItemRatio1080x1440View, previousModel: EpoxyModel<*>) {
        if (previousModel !is TemplateItemRatio1080x1440ViewModel) {
            val view: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
            view.clickListener = clickListener

            view.gridCol = gridCol!!

            view.loadMore = this.loadMore
            view.item = item!!
            return
        }
        // Callbacks are reassigned only when one side is null and the other is not; a different
        // non-null callback leaves the old one in place.
        if (!(clickListener == null) != !(previousModel.clickListener == null)) {
            val view2: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
            view2.clickListener = clickListener
        }
        val view3: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
        // Strings compare by value: "2" against "2" leaves the view untouched, while "2" against
        // "3" reassigns it.
        if (gridCol != previousModel.gridCol) {
            view3.gridCol = gridCol!!
        }
        if (!(loadMore == null) != !(previousModel.loadMore == null)) {
            view3.loadMore = this.loadMore
        }
        // Template equality decides whether the view gets the new item; bindItem still runs in
        // handlePostBind either way.
        if (item != previousModel.item) {
            view3.item = item!!
        }
    }

    override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int {
        // i is the total span count, so with 3 spans the item takes all 3 and sits alone on its
        // row.
        return i
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(j: Long): TemplateItemRatio1080x1440ViewModel {
        super.id(j)
        return this
    }

    override fun hashCode(): Int {
        // Callbacks count only as set or unset. With item and gridCol null, a clickListener set
        // and no loadMore, the result is (super.hashCode() * 28629151 * 31 * 31 + 1) * 31.
        return (((((((super.hashCode() * 28629151) + (item?.hashCode() ?: 0)) * 31) + (gridCol?.hashCode() ?: 0)) * 31) + (if (clickListener == null) 0 else 1)) * 31) + (if (loadMore == null) 0 else 1)
    }

    public override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is TemplateItemRatio1080x1440ViewModel || !super.equals(obj)) {
            return false
        }
        val template = (obj as TemplateItemRatio1080x1440ViewModel).item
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
        // Listeners and loadMore match when both sides are null or both are set, whatever they
        // hold.
        if (!(!(clickListener == null) != !(obj.clickListener == null))) {
            return !(!(loadMore == null) != !(obj.loadMore == null))
        }
        return false
    }

    override fun unbind(obj: TemplateItemRatio1080x1440View) {
        val view: TemplateItemRatio1080x1440View = obj as TemplateItemRatio1080x1440View
        // Clears the callbacks so a recycled view drops this model's listener and loadMore; item
        // and gridCol stay until the next bind overwrites them.
        view.clickListener = null

        view.loadMore = null
    }

    public override fun toString(): String {
        return "HomeTemplateItemViewRatio1080_1440Model_{item_Template=" +
                item + ", gridCol_String=" + gridCol + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
