package ixvelio.app.remove.screen.editor.stickers

import android.view.View
import com.airbnb.epoxy.c1_2
import com.airbnb.epoxy.v_2

class StickerTabEpoxyController : v_2() {

    var items: List<StickerItem> by ControllerProperty(this)
    var callbacks: ((item: StickerItem, index: Int) -> Unit)? by ControllerProperty(this, 1)
    var selectedItem: StickerItem? by ControllerProperty(this, 2)

    override fun buildModels() {
        for (item in items) {
            StickerTabModel().apply {
                // The model ID comes from item.toString(), so each tab needs a distinct string
                // form to keep its ID stable.
                m(item.toString())
                assignedAttributes.set(0)
                q()
                this.item = item
                q()
                selected = selectedItem == item
                q()
                clickListener = c1_2 { _: StickerTabModel?, _: StickerTabItemView?, _: View?, position: Int ->
                    selectedItem = item
                    callbacks?.invoke(item, position)
                }
            }.also {
                add(it)
            }
        }
    }
}
