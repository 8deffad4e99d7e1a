/*
 * Describes one tool button of the adjust menu. Setters fill the icon, title, selection and
 * listener. bind copies them onto the AdjustMenuItemView's fields, and handlePostBind reads them
 * back from the view into its binding, so the view's fields are the state the two steps share and
 * bind must run first. Selection shows in two places: on the container's selected state and in the
 * icon's tint.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.R
import java.util.BitSet

/**
 * Epoxy model of AdjustMenuItemView, written as Epoxy's generator writes them (title required,
 * checked in addTo); after the props are set it shows them on the item's views, as the editor's
 * AdjustItemModel does.
 */
class AdjustMenuItemViewModel_ : EpoxyModel<AdjustMenuItemView>(), GeneratedModel<AdjustMenuItemView> {
    /**
     * -1 means no icon: handlePostBind sets an image only for values above 0.
     */
    @JvmField
    var icon: Int = -1

    @JvmField
    var title: String? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    // Bit 0: title is set
    private val assignedAttributes = BitSet(1)

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: AdjustMenuItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: AdjustMenuItemView) {
        view.icon = icon
        // title!! cannot fail here, since addTo rejected any model without a title.
        view.title = title!!
        view.itemSelected = itemSelected
        view.clickListener = clickListener
    }

    override fun handlePostBind(view: AdjustMenuItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        // With icon -1 or 0, the icon view keeps whatever image it already had, which for a
        // recycled view is the one from its last bind.
        if (view.icon > 0) binding.iconView.setImageResource(view.icon)
        binding.titleView.text = view.title
        binding.container.isSelected = view.itemSelected
        binding.container.setOnClickListener(view.clickListener)
        // The tint follows selection: itemSelected true gives blue_500 and false gives ink_500. It
        // is applied on each bind, so a recycled view loses its old tint.
        binding.iconView.setColorFilter(ContextCompat.getColor(view.context, if (view.itemSelected) R.color.blue_500 else R.color.ink_500))
    }

    /**
     * Only the view's field is cleared; the container keeps the listener set in handlePostBind
     * until the next bind.
     */
    override fun unbind(view: AdjustMenuItemView) {
        view.clickListener = null
    }

    override fun buildView(parent: ViewGroup): View {
        val view = AdjustMenuItemView(parent.context)
        // Wraps in both directions, unlike the layer rows, which fill the list's width.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes a CharSequence id rather than a number.
     */
    override fun id(id: CharSequence?): AdjustMenuItemViewModel_ {
        super.id(id)
        return this
    }

    fun icon(icon: Int): AdjustMenuItemViewModel_ {
        onMutation()
        this.icon = icon
        return this
    }

    /**
     * Sets bit 0, the only attribute addTo requires.
     */
    fun title(title: String): AdjustMenuItemViewModel_ {
        assignedAttributes.set(0)
        onMutation()
        this.title = title
        return this
    }

    fun itemSelected(itemSelected: Boolean): AdjustMenuItemViewModel_ {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AdjustMenuItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdjustMenuItemViewModel_) return false
        if (!super.equals(other)) return false
        // Icon, title and selection all count, so toggling a tool's selection makes Epoxy rebind
        // it; the listener counts only by being null or not.
        if (icon != other.icon || title != other.title || itemSelected != other.itemSelected) return false
        if ((clickListener == null) != (other.clickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + icon
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + itemSelected.hashCode()
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "AdjustMenuItemViewModel_{icon=$icon, title=$title, itemSelected=$itemSelected, clickListener=$clickListener}" + super.toString()
}
