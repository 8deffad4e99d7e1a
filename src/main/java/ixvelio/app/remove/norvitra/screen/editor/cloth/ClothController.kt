/*
 * Builds the cloth picker as a "none" row followed by one row per entry of items, and marks as
 * selected the row equal to selectedItem (the none row when it is null). Taps on any row end in
 * onItemSelected, which updates selectedItem and passes the tapped item and its index to callback.
 */
package ixvelio.app.remove.norvitra.screen.editor.cloth

import android.view.View
import app.actions.ClickDispatcher
import app.epoxy.ClothItemViewModel
import app.epoxy.NoneItemViewModel
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class ClothController : BaseListEpoxyController<ClothItem>() {

    override fun buildModels() {
        val noneItemViewModelModel = NoneItemViewModel()
        noneItemViewModelModel.id("none_item")
        noneItemViewModelModel.itemSelected(selectedItem == null)
        noneItemViewModelModel.clickListener(ClickDispatcher(this, 13))
        add(noneItemViewModelModel)

        items.forEachIndexed { index, item ->
            val clothModel = ClothItemViewModel()
            // The model id comes from the item's toString, so two items with equal strings get
            // equal ids.
            clothModel.id(item.toString())
            clothModel.clothItem(item)
            clothModel.itemSelected(selectedItem == item)
            clothModel.clickListener(View.OnClickListener {
                onItemSelected(item, index)
            })
            add(clothModel)
        }
    }

    private fun onItemSelected(item: ClothItem, index: Int) {
        // Tapping the already selected item, or the none row, clears the selection, but the
        // callback still receives the tapped item, for example NONE with -1.
        this.selectedItem = if (item == this.selectedItem || item == ClothItem.NONE) null else item
        this.callback?.invoke(item, index)
    }

    companion object {
        /** The none row's tap (ClickDispatcher kind 13); it reports index -1 because it is not part of items. */
        @JvmStatic
        fun onNoneItemClick(controller: ClothController, view: View) = controller.onItemSelected(ClothItem.NONE, -1)
    }
}
