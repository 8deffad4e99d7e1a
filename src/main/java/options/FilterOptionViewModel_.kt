/*
 * Holds a FilterOptionView's props as model state, builds the view in code, and copies the props
 * onto it whenever Epoxy binds. Each setter calls onMutation before it writes, so Epoxy can flag
 * changes made after the model was added to a controller. Epoxy uses equals and hashCode to tell
 * an unchanged option from a changed one when it diffs.
 */
package options

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the @ModelView FilterOptionView, written in the shape of the one Epoxy's
 * annotation processor generates (there is no processor in this build).
 */
class FilterOptionViewModel_ : EpoxyModel<FilterOptionView>() {
    private var text: CharSequence = ""
    private var selected: Boolean = false
    private var disableBackground: Boolean = false
    private var hasAdjustment: Boolean = false
    private var thumbnailUri: String? = null
    private var onButtonClick: View.OnClickListener? = null

    fun text(text: CharSequence): FilterOptionViewModel_ = apply { onMutation(); this.text = text }

    fun selected(selected: Boolean): FilterOptionViewModel_ = apply { onMutation(); this.selected = selected }

    fun disableBackground(disable: Boolean): FilterOptionViewModel_ = apply { onMutation(); disableBackground = disable }

    fun hasAdjustment(has: Boolean): FilterOptionViewModel_ = apply { onMutation(); hasAdjustment = has }

    fun thumbnailUri(uri: String?): FilterOptionViewModel_ = apply { onMutation(); thumbnailUri = uri }

    fun onButtonClick(listener: View.OnClickListener?): FilterOptionViewModel_ = apply { onMutation(); onButtonClick = listener }

    override fun buildView(parent: ViewGroup): View = FilterOptionView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * buildView supplies the view, so no layout resource is needed; asking for one throws.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    /**
     * All instances share view type 0, so RecyclerView can recycle any FilterOptionView for any
     * option.
     */
    override fun getViewType(): Int = 0

    override fun bind(view: FilterOptionView) {
        super.bind(view)
        view.text = text
        view.optionSelected = selected
        view.disableBackground = disableBackground
        view.hasAdjustment = hasAdjustment
        view.thumbnailUri = thumbnailUri
        view.onButtonClick = onButtonClick
        // applyProps runs only after every field is copied, so the view applies one complete set
        // of props.
        view.applyProps()
    }

    override fun unbind(view: FilterOptionView) {
        super.unbind(view)
        // Dropping the listener on unbind keeps a recycled view from holding the previous option's
        // click handler.
        view.onButtonClick = null
    }

    /**
     * The listener counts only as present or absent, so a new lambda on each build does not make
     * two otherwise equal options differ; a changed listener alone causes no rebind.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterOptionViewModel_ && super.equals(other) && text == other.text && selected == other.selected &&
            disableBackground == other.disableBackground && hasAdjustment == other.hasAdjustment &&
            thumbnailUri == other.thumbnailUri && (onButtonClick == null) == (other.onButtonClick == null)

    /**
     * Hashes the same fields in the same way as equals, including the listener as a presence flag,
     * so the two stay consistent.
     */
    override fun hashCode(): Int =
        listOf(super.hashCode(), text, selected, disableBackground, hasAdjustment, thumbnailUri, onButtonClick != null).hashCode()
}

/** Adds a FilterOptionView model built by [modelInitializer], as Epoxy's generated builder does. */
inline fun EpoxyController.filterOption(modelInitializer: FilterOptionViewModel_.() -> Unit) {
    // apply runs the initializer on the new model before add, so every prop is set before the
    // controller takes the model.
    add(FilterOptionViewModel_().apply(modelInitializer))
}
