/*
 * Epoxy model for one hair style item. The fluent setters store the style, its selected flag and a
 * click listener. bind copies them onto an AiHairStyleItemView built in code and applies them.
 * equals and hashCode let Epoxy's diffing tell when an item must be rebound.
 */
package ixvelio.app.remove.screen.aihair

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.data.AIHairStyle

/**
 * Epoxy model of the @ModelView AiHairStyleItemView, written in the shape of the one Epoxy's
 * annotation processor generates (there is no processor in this build).
 */
class AiHairStyleItemViewModel_ : EpoxyModel<AiHairStyleItemView>() {
    private var style: AIHairStyle? = null
    private var itemSelected: Boolean = false
    private var clickListener: View.OnClickListener? = null

    fun style(style: AIHairStyle): AiHairStyleItemViewModel_ {
        // Runs before each change so that Epoxy can detect a model altered after it was added to a
        // controller.
        onMutation()
        this.style = style
        return this
    }

    fun itemSelected(itemSelected: Boolean): AiHairStyleItemViewModel_ {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AiHairStyleItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun buildView(parent: ViewGroup): View = AiHairStyleItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    /**
     * Epoxy's default view type comes from the layout, which throws here, so a fixed type is given
     * instead; every instance of this model shares type 0.
     */
    override fun getViewType(): Int = 0

    override fun bind(view: AiHairStyleItemView) {
        super.bind(view)
        // A model added without style() fails here with IllegalArgumentException. applyProps runs
        // only after all three props are set.
        view.style = requireNotNull(style) { "A value is required for style" }
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        view.applyProps()
    }

    override fun unbind(view: AiHairStyleItemView) {
        super.unbind(view)
        view.clickListener = null
    }

    /**
     * The listener counts only by whether it is set, so a fresh lambda on each build does not mark
     * the model as changed. hashCode adds 1 or 0 for it to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean =
        other is AiHairStyleItemViewModel_ && super.equals(other) && style == other.style &&
            itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + style.hashCode()) + itemSelected.hashCode()) + (if (clickListener != null) 1 else 0)
}

/** Adds an AiHairStyleItemView model built by [modelInitializer], as Epoxy's generated builder does. */
inline fun EpoxyController.aiHairStyleItemView(modelInitializer: AiHairStyleItemViewModel_.() -> Unit) {
    add(AiHairStyleItemViewModel_().apply(modelInitializer))
}
