/*
 * Epoxy model that creates `StockCollectionItemView` in code and copies its item and listener into
 * the view in `bind`. In `handlePostBind` it then sets the title, loads the preview with Coil and
 * attaches the listener. The setters call `onMutation` so Epoxy can reject changes made after the
 * model is added. `equals` and `hashCode`, which drive diffing and the changed-state checks, cover
 * the item and only whether a listener is set.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.ViewGroup
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import java.util.BitSet
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionItemViewModel : EpoxyModel<StockCollectionItemView>(), GeneratedModel<StockCollectionItemView> {
    var item: StockCollectionItem? = null

    /**
     * Only the listener's presence, not its identity, counts in `equals` and `hashCode`. That way
     * a fresh lambda on every build does not mark the model as changed.
     */
    var clickListener: WrappedEpoxyModelClickListener<StockCollectionItemViewModel, StockCollectionItemView>? = null

    // Bit 0 records that an item has been assigned.
    val flags = BitSet(2)

    /**
     * This must be called before the model is added, because `addTo` throws when bit 0 is unset.
     */
    fun item(item: StockCollectionItem): StockCollectionItemViewModel {
        flags.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun clickListener(
        listener: OnModelClickListener<StockCollectionItemViewModel, StockCollectionItemView>
    ): StockCollectionItemViewModel {
        onMutation()
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun handlePostBind(`object`: StockCollectionItemView, position: Int) {
        // This compares the current hash with the one recorded when the model was added, so
        // mutating a bound model throws.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = `object`.binding
        binding.title.text = `object`.item.title
        binding.image.load(`object`.item.previewUrl) {
            placeholder(R.drawable.ic_image_place_holder)
            error(R.drawable.ic_image_place_holder)
        }
        `object`.setOnClickListener(`object`.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: StockCollectionItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // The check runs after adding. A model given only an id and a listener fails here rather
        // than at the `item!!` in `bind`.
        if (!flags.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun buildView(parent: ViewGroup): StockCollectionItemView {
        val view = StockCollectionItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(`object`: StockCollectionItemView) {
        `object`.clickListener = clickListener
        `object`.item = item!!
    }

    /**
     * This is the diff bind. Against a previous `StockCollectionItemViewModel`, the listener is
     * copied only when its presence changes, and the item only when it is unequal.
     */
    override fun bind(`object`: StockCollectionItemView, other: EpoxyModel<*>) {
        if (other !is StockCollectionItemViewModel) {
            `object`.clickListener = clickListener
            `object`.item = item!!
            return
        }
        if (clickListener == null != (other.clickListener == null)) {
            `object`.clickListener = clickListener
        }
        if (item != other.item) {
            `object`.item = item!!
            return
        }
    }

    override fun unbind(`object`: StockCollectionItemView) {
        super.unbind(`object`)
        `object`.clickListener = null
    }

    /**
     * This is unused for models from `StockCollectionController`, whose `spanSizeOverride` takes
     * precedence.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * A fixed type keeps Epoxy from deriving one from `getLayout`, which would reach
     * `getDefaultLayout` and throw.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): StockCollectionItemViewModel {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is StockCollectionItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (clickListener == null != (other.clickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the base hash, the item's hash and 0 or 1 for the listener's presence, the same
        // fields `equals` compares.
        var result = super.hashCode() * 28629151
        result += item?.hashCode() ?: 0
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "StockCollectionItemViewModel_{" +
                "item_StockCollectionItem=" + item +
                ", clickListener_OnClickListener=" + clickListener +
                "}" +
                super.toString()
    }
}
