/*
 * An Epoxy model that shows a TemplateMenuItemView with a 24 dp thumbnail, built in code rather
 * than from a layout. Each setter reports its change through onMutation. template() also marks the
 * one required field, which addTo checks. Binding pushes the template, click listener and
 * selection onto the view: all of them, or only the fields that differ when the previous model has
 * the same type. Equality and hashing cover the same fields, counting the click listener only by
 * whether it is present.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.video.DimensionUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.melvovan.data.template.Template
import java.util.BitSet

class TemplateMenuWhiteItemModel : EpoxyModel<TemplateMenuItemView>(),
    GeneratedModel<TemplateMenuItemView> {
    /**
     * Bit 0 marks that template() was called; no other bit is read here.
     */
    val requiredFields = BitSet(3)
    var template: Template? = null

    var itemSelected = false

    var clickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        this.addWithDebugValidation(controller)
        // Assigning the template property directly leaves bit 0 clear, so only template() passes
        // this check.
        if (requiredFields.get(0)) {
            return
        }
        throw IllegalStateException("A value is required for setTemplate")
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        val view = TemplateMenuItemView(context, null)
        view.binding.thumbnail.apply {
            // Assumes the thumbnail sits in a FrameLayout; other layout params throw
            // ClassCastException.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = DimensionUtils.dpToPx(24.0f)
                height = DimensionUtils.dpToPx(24.0f)
            }
            // Keeps the image inside the 24 dp box without cropping it.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun handlePostBind(
        view: TemplateMenuItemView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has set the properties, so the view renders with the new values.
        view.bind()
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: TemplateMenuItemView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TemplateMenuItemView) {
        // Throws NullPointerException if template is null at bind time.
        view.template = template!!
        view.clickListener = clickListener
        view.itemSelected = itemSelected
    }

    override fun bind(
        view: TemplateMenuItemView,
        previousModel: EpoxyModel<*>
    ) {
        // A model of another type gives nothing to compare against, so all three fields are set.
        if (previousModel !is TemplateMenuWhiteItemModel) {
            view.template = template!!
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            return
        }
        val template = template
        val previousTemplate = previousModel.template
        if (template != previousTemplate) {
            view.template = template!!
        }
        val hasClickListener = clickListener != null
        val hadClickListener = previousModel.clickListener != null
        // Only whether a listener is present is compared, so replacing one non-null listener with
        // another does not reach the view here.
        if (hasClickListener != hadClickListener) {
            view.clickListener = clickListener
        }
        val isSelected = itemSelected
        val wasSelected = previousModel.itemSelected
        if (isSelected != wasSelected) {
            view.itemSelected = isSelected
        }
    }

    /**
     * Clears the listener so a recycled view does not keep this model's listener.
     */
    override fun unbind(view: TemplateMenuItemView) {
        view.clickListener = null
    }

    override fun id(id: Long): TemplateMenuWhiteItemModel {
        super.id(id)
        return this
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        // Int arithmetic wraps on overflow. The listener adds 1 or 0 depending on presence, which
        // matches equals.
        result = (result + (template?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)
        result = result * 31 + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TemplateMenuWhiteItemModel) return false
        if (!super.equals(other)) return false
        val that = other as TemplateMenuWhiteItemModel
        if (template != that.template) return false
        // Listeners compare by presence only, so two models that differ only in which non-null
        // listener they hold are equal and hash the same.
        return itemSelected == that.itemSelected &&
            (clickListener == null) == (that.clickListener == null)
    }

    override fun toString() = buildString {
        append(
            "TemplateMenuWhiteItemViewModel_{template_Template=$template, itemSelected_Boolean=$itemSelected, clickListener_OnClickListener=$clickListener}"
        )
        append(super.toString())
    }

    override fun getDefaultLayout(): Int {
        // The view comes from buildView, so no layout id exists.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returns the full span count, so the item fills a whole row of a grid.
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: CharSequence?): TemplateMenuWhiteItemModel = apply { super.id(id) }

    /**
     * Sets the required bit, then calls onMutation before storing the value, so Epoxy's change
     * checks run first.
     */
    fun template(template: Template): TemplateMenuWhiteItemModel = apply {
        requiredFields.set(0)
        onMutation()
        this.template = template
    }

    fun itemSelected(itemSelected: Boolean): TemplateMenuWhiteItemModel = apply {
        onMutation()
        this.itemSelected = itemSelected
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateMenuWhiteItemModel = apply {
        onMutation()
        this.clickListener = clickListener
    }
}

/** Adds a white TemplateMenuItemView model built by [modelInitializer] to this controller. */
inline fun EpoxyController.templateMenuWhiteItemModel(modelInitializer: TemplateMenuWhiteItemModel.() -> Unit) {
    // The initializer must call template(...), because addTo throws otherwise.
    add(TemplateMenuWhiteItemModel().apply(modelInitializer))
}
