/*
 * Builds one Epoxy model per collection in `buildModels`, each keyed by the item's id. Tapping a
 * tile passes that item to the optional callback. Each model's span size is handed to a
 * `CallbackDispatcher` of kind 20.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import app.listeners.CallbackDispatcher
import com.airbnb.epoxy.EpoxyController
import rendering.ItemsDelegate
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionController : EpoxyController() {
    var callback: ((StockCollectionItem) -> Unit)? = null
    var items: List<StockCollectionItem> by ItemsDelegate(this)

    override fun buildModels() {
        items.forEach { item ->
            val itemModel = StockCollectionItemViewModel()
            itemModel.id(item.id)
            itemModel.item(item)
            itemModel.clickListener { model, parentView, clickedView, position ->
                callback?.invoke(item)
            }
            // Epoxy uses this override instead of the model's own `getSpanSize`, which would give
            // every tile the full row.
            itemModel.spanSizeOverride(CallbackDispatcher(this, 20))
            add(itemModel)
        }
    }

    /**
     * The span is integer division. With `totalSpanCount` 6 and `spanCount` 3, each tile takes 2
     * spans, so three tiles share a row. With `spanCount` 4 the result rounds down to 1.
     */
    companion object {
        /** A tile's span (CallbackDispatcher kind 20): the row is shared by the controller's span count. */
        @JvmStatic
        fun spanSize(controller: StockCollectionController, totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / controller.spanCount
    }
}
