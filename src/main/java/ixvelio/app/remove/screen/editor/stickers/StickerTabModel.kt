package ixvelio.app.remove.screen.editor.stickers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import java.util.BitSet

/**
 * Epoxy model of StickerTabItemView in the generated style: item (required), selected and the
 * click listener; after the props are set the tab shows its icon and, when selected, its
 * indicator.
 */
class StickerTabModel : EpoxyModel<StickerTabItemView>(), GeneratedModel<StickerTabItemView> {
    /** Bit 0 marks item as set; addTo throws without it. */
    val assignedAttributes = BitSet(3)
    // Each prop's setter checks that the model is not changed after it was added.
    var item: StickerItem? = null
        set(value) {
            onMutation()
            field = value
        }
    var selected = false
        set(value) {
            onMutation()
            field = value
        }
    var clickListener: OnModelClickListener<StickerTabModel, StickerTabItemView>? = null
        set(value) {
            onMutation()
            field = value
        }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) throw IllegalStateException("A value is required for setItem")
    }

    override fun buildView(parent: ViewGroup): View = StickerTabItemView(parent.context, null).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: StickerTabItemView) {
        view.item = item!!
        view.itemSelected = selected
        view.clickListener = clickListener?.let { WrappedEpoxyModelClickListener(it) }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The recent tab has no icon URL and shows the app's clock icon.
        if (view.item.iconUrl.isEmpty()) {
            view.binding.imageView.setImageResource(R.drawable.ic_sticker_recent)
        } else {
            view.binding.imageView.load(view.item.iconUrl)
        }
        view.binding.indicator.isVisible = view.itemSelected
        view.setOnClickListener(view.clickListener)
    }

    override fun unbind(view: StickerTabItemView) {
        view.clickListener = null
        view.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is StickerTabModel && super.equals(other) && item == other.item && selected == other.selected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = listOf(super.hashCode(), item, selected, clickListener != null).hashCode()
}
