package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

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
            itemModel.spanSizeOverride { total, _, _ -> total / spanCount }
            add(itemModel)
        }
    }
}
