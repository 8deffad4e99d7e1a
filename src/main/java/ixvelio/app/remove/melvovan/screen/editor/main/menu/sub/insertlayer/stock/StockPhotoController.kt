/*
 * Mirrors `StockCollectionController` for photos. Each `StockPhotoItem` becomes a
 * `StockPhotoItemViewModel` keyed by its id, and a tap passes the item to the callback, which
 * `StockFragment` sets to its photo branch.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import app.listeners.CallbackDispatcher
import com.airbnb.epoxy.EpoxyController
import rendering.ItemsDelegate
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

class StockPhotoController : EpoxyController() {
    var callback: ((StockPhotoItem) -> Unit)? = null
    var items: List<StockPhotoItem> by ItemsDelegate(this)

    override fun buildModels() {
        items.forEach { item ->
            val itemModel = StockPhotoItemViewModel()
            itemModel.id(item.id)
            itemModel.item(item)
            itemModel.clickListener { model, parentView, clickedView, position ->
                callback?.invoke(item)
            }
            // Passes kind 21 to `CallbackDispatcher`, where the collection controller passes 20.
            itemModel.spanSizeOverride(CallbackDispatcher(this, 21))
            add(itemModel)
        }
    }

    /**
     * The span is integer division, so `totalSpanCount` 4 over `spanCount` 3 gives each tile 1
     * span.
     */
    companion object {
        /** A tile's span (CallbackDispatcher kind else): the row is shared by the controller's span count. */
        @JvmStatic
        fun spanSize(controller: StockPhotoController, totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / controller.spanCount
    }
}
