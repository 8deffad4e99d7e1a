package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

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
            itemModel.spanSizeOverride { total, _, _ -> total / spanCount }
            add(itemModel)
        }
    }
}
