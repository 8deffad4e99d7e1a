/*
 * Builds one Epoxy model per adjustment item and tracks which item is selected. Taps on an item
 * come back through onAdjustItemClick. That method selects the item, which rebuilds the models so
 * the highlight moves, and then passes the item to the callback that the owning view set.
 */
package ixvelio.app.remove.screen.editor.adjustment

import android.content.Context
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import lookup.AdjustItem
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(
    val context: Context
) : EpoxyController() {

    /**
     * Each of the three observable properties requests a rebuild on every assignment, even when
     * the new value equals the old one.
     */
    var items: List<AdjustMenuItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedItem: AdjustMenuItem? by Delegates.observable<AdjustMenuItem?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: ((item: AdjustMenuItem) -> Unit)? by Delegates.observable<((item: AdjustMenuItem) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            val title = context.getString(item.titleRes)
            add(
                AdjustItemModel()
                    .id(item.id)
                    .icon(item.iconRes)
                    .title(title)
                    .greenDotVisible(item.value != item.defaultValue)
                    .itemSelected(selectedItem?.id == item.id)
                    .clickListener(ClickDispatcher(10, this, item))
            )
        }
    }

    companion object {
        /** An item's tap (ClickDispatcher kind 10). */
        fun onAdjustItemClick(controller: AdjustMenuEpoxyController, item: AdjustMenuItem, view: View?) {
            with(controller) {
                // The tapped item is looked up again in the current list, and the tap is ignored
                // if no item with that id is left.
                val selected = AdjustItem.findById(item.id, items) ?: return
                // This assignment rebuilds the models before the callback runs.
                selectedItem = selected
                callbacks?.invoke(selected)
            }
        }
    }
}
