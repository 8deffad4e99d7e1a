/*
 * Epoxy model describing one TemplateMenuItemView through three properties: a required template, a
 * selection flag and a click listener. Each setter calls onMutation first, and addTo insists that
 * a template was set. bind copies the fields onto the view; with a previous model, only the fields
 * that changed are copied. handlePostBind then calls the view's own bind to render them. equals
 * and hashCode look only at whether a listener is present, so replacing one non-null listener with
 * another does not count as a change.
 */
package ixvelio.app.remove.screen.editor.customview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.melvovan.data.template.Template

class TemplateMenuItemViewModel() : EpoxyModel<TemplateMenuItemView>(), GeneratedModel<TemplateMenuItemView> {
    /**
     * Records which setters have run; only bit 0, the template, is ever set or checked.
     */
    val assignedFields = BitSet(3)
    var template: Template? = null
    var itemSelected: Boolean = false
    var clickListener: View.OnClickListener? = null

    public override fun handlePostBind(obj: TemplateMenuItemView, i: Int) {
        // Runs after bind has copied the fields, so the view renders the values just assigned.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        (obj as TemplateMenuItemView).bind()
    }

    public override fun handlePreBind(holder: EpoxyViewHolder, obj: TemplateMenuItemView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    public override fun addTo(v: EpoxyController) {
        super.addTo(v)
        addWithDebugValidation(v)
        // The check runs after the model has been added, so a model without a template throws
        // during the controller's build.
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for setTemplate")
        }
    }

    public override fun bind(obj: TemplateMenuItemView) {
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
                // Listeners are compared only as null or non-null; two different non-null
                // listeners count as equal here.
                if ((clickListener == null) != (model.clickListener == null)) {
                    return false
                }
                return true
            }
            return false
        }
        return false
    }

    public override fun bind(obj: TemplateMenuItemView, previouslyBoundModel: EpoxyModel<*>) {
        // With no comparable previous model, every field is copied.
        if (previouslyBoundModel !is TemplateMenuItemViewModel) {
            val view = obj as TemplateMenuItemView?
            view!!.template = this.template!!
            view.clickListener = this.clickListener
            view.itemSelected = this.itemSelected
            return
        }
        val previousModel = previouslyBoundModel as TemplateMenuItemViewModel
        // paramTrue marks a template change, meaning a different template or a switch between null
        // and non-null.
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

        if (((this.clickListener == null) != (previousModel.clickListener == null))) {
            view.clickListener = this.clickListener
        }

        if (this.itemSelected != previousModel.itemSelected) {
            view.itemSelected = this.itemSelected
        }
    }

    public override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = TemplateMenuItemView(context, null)
        // -2 is WRAP_CONTENT for both width and height.
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    public override fun hashCode(): Int {
        // Example: for super hash h and template hash t, an unselected item with a listener gives
        // 31 * ((h * 28629151 + t) * 31 + 0) + 1. Int overflow simply wraps.
        val passthroughHashCode2 = (super.hashCode() * 28629151) + (if (template != null) template.hashCode() else 0)
        return 31 * ((passthroughHashCode2 * 31) + (if (itemSelected) 1 else 0)) + (if (clickListener != null) 1 else 0)
    }

    public override fun getDefaultLayout(): Int {
        // Views come from buildView, so there is no layout id to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // In a grid, each item spans every column.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        // Every model of this class reports view type 0.
        return 0
    }

    public override fun id(id: Long): TemplateMenuItemViewModel {
        super.id(id)
        return this
    }

    public override fun unbind(`object`: TemplateMenuItemView) {
        `object` as TemplateMenuItemView
        // This clears only the field that the view's next bind passes to setOnClickListener.
        `object`.clickListener = null
    }

    public override fun toString(): String {
        return "TemplateMenuItemViewModel_{template_Template=" + template.toString() + ", itemSelected_Boolean=" + itemSelected + ", clickListener_OnClickListener=" + clickListener.toString() + "}" + super.toString()
    }

    override fun id(id: CharSequence?): TemplateMenuItemViewModel = apply { super.id(id) }

    fun template(template: Template): TemplateMenuItemViewModel = apply {
        // Setting bit 0 is what satisfies the check in addTo.
        assignedFields.set(0)
        // onMutation runs before the field changes, so if it throws, the model keeps its old
        // value.
        onMutation()
        this.template = template
    }

    fun itemSelected(itemSelected: Boolean): TemplateMenuItemViewModel = apply {
        onMutation()
        this.itemSelected = itemSelected
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateMenuItemViewModel = apply {
        onMutation()
        this.clickListener = clickListener
    }
}

/** Adds a TemplateMenuItemView model built by [modelInitializer] to this controller. */
inline fun EpoxyController.templateMenuItemViewModel(modelInitializer: TemplateMenuItemViewModel.() -> Unit) {
    add(TemplateMenuItemViewModel().apply(modelInitializer))
}
