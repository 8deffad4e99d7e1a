package ixvelio.app.remove.screen.editor.customview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.l0_2
import java.util.BitSet
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Epoxy model for TemplateMenuItemView. Of its three fields, only template is required.
 */
class TemplateMenuItemViewModel() : d0_2(), l0_2 {
    /**
     * Bit 0 marks template as assigned, and c() rejects the model without it.
     */
    val assignedFields = BitSet(3)
    var template: Template? = null
    var itemSelected: Boolean = false
    var clickListener: TemplateItemClickHandler? = null

    public override fun a(i: Int, obj: Any?) {
        // This fails if the model changed while it was being bound.
        u(i, "The model was changed during the bind call.")
        (obj as TemplateMenuItemView).bind()
    }

    public override fun b(i: Int, obj: Any?) {
        u(i, "The model was changed between being added to the controller and being bound.")
    }

    public override fun c(v: com.airbnb.epoxy.v_2) {
        v.addInternal(this)
        d(v)
        // The check runs after the model has been added.
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for setTemplate")
        }
    }

    public override fun e(obj: Any?) {
        (obj as TemplateMenuItemView).template = this.template!!
        obj.clickListener = this.clickListener
        obj.itemSelected = this.itemSelected
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is TemplateMenuItemViewModel) {
            if (super.equals(other)) {
                val model = other as TemplateMenuItemViewModel
                if (template != null) {
                    if (template != model.template) {
                        return false
                    }
                } else {
                    if (model.template != null) {
                        return false
                    }
                }
                if (itemSelected != model.itemSelected) {
                    return false
                }
                // Listeners are compared only by presence, so replacing one listener with another
                // counts as equal. hashCode follows the same rule.
                if ((clickListener == null) != (model.clickListener == null)) {
                    return false
                }
                return true
            }
            return false
        }
        return false
    }

    /**
     * Partial bind that copies only the fields that differ from the previous model. If the
     * previous model is of another type, every field is copied.
     */
    public override fun f(obj: Any?, previouslyBoundModel: d0_2) {
        if (previouslyBoundModel !is TemplateMenuItemViewModel) {
            val view = obj as TemplateMenuItemView?
            view!!.template = this.template!!
            view.clickListener = this.clickListener
            view.itemSelected = this.itemSelected
            return
        }
        val previousModel = previouslyBoundModel as TemplateMenuItemViewModel
        var paramTrue = false

        if (this.template != null) {
            if (this.template != previousModel.template) {
                paramTrue = true
            }
        } else {
            if (previousModel.template != null) {
                paramTrue = true
            }
        }

        val view = obj as TemplateMenuItemView

        if (paramTrue) {
            view.template = this.template!!
        }

        // Only a change from null to non-null or back reassigns the listener.
        if (((this.clickListener == null) != (previousModel.clickListener == null))) {
            view.clickListener = this.clickListener
        }

        if (this.itemSelected != previousModel.itemSelected) {
            view.itemSelected = this.itemSelected
        }
    }

    public override fun h(parent: ViewGroup): View {
        val context = parent.context
        val view = TemplateMenuItemView(context, null)
        // -2 is WRAP_CONTENT for both width and height.
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    public override fun hashCode(): Int {
        val passthroughHashCode2 = (super.hashCode() * 28629151) + (if (template != null) template.hashCode() else 0)
        return 31 * ((passthroughHashCode2 * 31) + (if (itemSelected) 1 else 0)) + (if (clickListener != null) 1 else 0)
    }

    public override fun i(): Int {
        // The view is built in code by h(), so no layout resource exists.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    public override fun j(totalSpanCount: Int): Int {
        // The item spans every column.
        return totalSpanCount
    }

    public override fun k(): Int {
        return 0
    }

    public override fun l(id: Long): d0_2 {
        super.l(id)
        return this
    }

    public override fun t(`object`: Any?) {
        `object` as TemplateMenuItemView
        // Clears the view's listener field, so the next bind removes the click listener unless a
        // new one is set.
        `object`.clickListener = null
    }

    public override fun toString(): String {
        return "TemplateMenuItemViewModel_{template_Template=" + template.toString() + ", itemSelected_Boolean=" + itemSelected + ", clickListener_OnClickListener=" + clickListener.toString() + "}" + super.toString()
    }

}
