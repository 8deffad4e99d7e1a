/*
 * Builds one StickerTabModel per tab item and marks the one equal to selectedItem. On a click, it
 * stores that item as selected before passing it and its adapter position to callbacks.
 */
package ixvelio.app.remove.screen.editor.stickers

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener

class StickerTabEpoxyController : EpoxyController() {

    var items: List<StickerItem> by ControllerProperty(this)
    var callbacks: ((item: StickerItem, index: Int) -> Unit)? by ControllerProperty(this, 1)
    var selectedItem: StickerItem? by ControllerProperty(this, 2)

    override fun buildModels() {
        for (item in items) {
            StickerTabModel().apply {
                // Model ids come from item.toString(), so each item needs a distinct string form.
                id(item.toString())
                assignedAttributes.set(0)
                this.item = item
                selected = selectedItem == item
                clickListener = OnModelClickListener { _: StickerTabModel?, _: StickerTabItemView?, _: View?, position: Int ->
                    selectedItem = item
                    callbacks?.invoke(item, position)
                }
            }.also {
                add(it)
            }
        }
    }
}
