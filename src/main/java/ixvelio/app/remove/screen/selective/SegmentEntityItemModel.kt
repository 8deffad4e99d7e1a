/*
 * Epoxy model for one segment chip. Its builders set the entity, the selection flag and the click
 * listener, and addTo rejects a model that has no entity. bind copies the fields onto a
 * SegmentEntityItemView, and handlePostBind then reads those view fields to set the label, icon,
 * colours and click handler, so it needs bind to have run first. equals, hashCode and the diffing
 * bind treat the listener only by its presence: replacing one non-null listener with another is
 * not a change.
 */
package ixvelio.app.remove.screen.selective

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.editor.ClickDispatcher
import icons.SegmentIcons
import segmentation.EntityType
import segmentation.SegmentEntity
import java.util.BitSet
import ixvelio.app.remove.R

class SegmentEntityItemModel :
    EpoxyModel<SegmentEntityItemView>(), GeneratedModel<SegmentEntityItemView> {

    var segmentEntity: SegmentEntity? = null

    /**
     * Tracks which builder attributes were assigned; only index 1, for segmentEntity, is ever set
     * or checked.
     */
    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false

    var clickListener: ClickDispatcher? = null

    /**
     * onMutation runs before each assignment so Epoxy can reject changes to a model already added
     * to a controller.
     */
    fun segmentEntity(segmentEntity: SegmentEntity): SegmentEntityItemModel {
        assignedAttributes.set(1)
        onMutation()
        this.segmentEntity = segmentEntity
        return this
    }

    /**
     * Optional; left unset, the item renders unselected.
     */
    fun itemSelected(itemSelected: Boolean): SegmentEntityItemModel {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: ClickDispatcher?): SegmentEntityItemModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    /**
     * Built in code rather than from a layout, with wrap-content (-2) width and height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view: View = SegmentEntityItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: SegmentEntityItemView,
        position: Int
    ) {
        // Relies on hashCode, so any field that counts for equality must also feed hashCode for
        // this check to catch changes.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A model without segmentEntity fails here, at add time, rather than later at the
        // segmentEntity!! in bind.
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setSegmentEntity")
        }
    }

    override fun handlePostBind(
        view: SegmentEntityItemView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        // Reads the view rather than the model, so the values are the ones bind just copied. Each
        // EntityType maps to one label string and to the SegmentIcons icon, which is drawn left of
        // the text.
        with(view.binding) {
            text.text = view.context.getString(
                when (view.segmentEntity.type) {
                    EntityType.SKY -> R.string.segment_sky
                    EntityType.GROUND -> R.string.segment_ground
                    EntityType.BACKGROUND -> R.string.segment_bg
                    EntityType.MAIN -> R.string.segment_main
                    EntityType.SKIN -> R.string.segment_skin
                }
            )

            SegmentIcons.iconFor(view.segmentEntity.type).let {
                text.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }

            // Selected items get the selected background with ink600 text and icon tint; others
            // get white on the unselected background.
            if (view.itemSelected) {
                view.setBackgroundResource(R.drawable.bg_segment_item_selected)
                text.setTextColor(ContextCompat.getColor(view.context, R.color.ink600))
                text.compoundDrawableTintList =
                    ContextCompat.getColorStateList(view.context, R.color.ink600)
            } else {
                view.setBackgroundResource(R.drawable.bg_segment_item_unselected)
                text.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                text.compoundDrawableTintList =
                    ContextCompat.getColorStateList(view.context, R.color.white)
            }
            // Installs whatever listener bind left on the view, including null.
            view.setOnClickListener(view.clickListener)
        }
    }

    /**
     * Full bind for models with no previous model. segmentEntity!! holds because addTo refuses
     * models without an entity.
     */
    override fun bind(view: SegmentEntityItemView) {
        view.clickListener = this.clickListener
        view.itemSelected = this.itemSelected
        view.segmentEntity = this.segmentEntity!!
    }

    override fun bind(
        view: SegmentEntityItemView,
        previousModel: EpoxyModel<*>
    ) {
        // A previous model of another type gets a full copy. Otherwise only differing fields are
        // pushed, and the listener is reset only when its presence changes, matching equals.
        if (previousModel !is SegmentEntityItemModel) {
            view.clickListener = this.clickListener
            view.itemSelected = this.itemSelected
            view.segmentEntity = this.segmentEntity!!
            return
        }

        val that = previousModel

        if ((this.clickListener == null) != (that.clickListener == null)) {
            view.clickListener = this.clickListener
        }
        if (this.itemSelected != that.itemSelected) {
            view.itemSelected = this.itemSelected
        }
        if (this.segmentEntity != that.segmentEntity) {
            view.segmentEntity = this.segmentEntity!!
        }
    }

    /**
     * Combines the same fields that equals compares; the listener counts only as present or
     * absent.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + (if (this.itemSelected) 1 else 0)
        result = 31 * result + (this.segmentEntity?.hashCode() ?: 0)
        return 31 * result + if (this.clickListener != null) 1 else 0
    }

    /**
     * Views come from buildView, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always spans the full row when used in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun id(id: Long): EpoxyModel<SegmentEntityItemView> {
        super.id(id)
        return this
    }

    /**
     * Clears only the stored field; the View's own click handler is replaced at the next
     * handlePostBind.
     */
    override fun unbind(view: SegmentEntityItemView) {
        view.clickListener = null
    }

    /**
     * Equal when the base Epoxy state, the selection and the entity match and both or neither have
     * a click listener.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SegmentEntityItemModel) return false
        if (!super.equals(other)) return false

        val that = other

        if (this.itemSelected != that.itemSelected) return false
        if (this.segmentEntity != that.segmentEntity) return false
        return (this.clickListener == null) == (that.clickListener == null)
    }

    override fun toString(): String {
        return "SegmentEntityItemViewModel_{" +
                "itemSelected_Boolean=" + itemSelected +
                ", segmentEntity_DetectedSegmentEntity=" + segmentEntity +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

}
