/*
 * Turns the inherited item list into Epoxy models, one per entry: entries that LUTItemFactory
 * marks as dividers become DividerModels and the rest become LutFilterItemModels. A click runs
 * through onFilterItemClick, which updates selectedItem under a premium check and then reports the
 * item and its list index to callback.
 */
package ixvelio.app.remove.screen.editor.filter.lut

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import app.watermark2.AppUtils
import lutmenu.DividerModel
import lutmenu.LutFilterItemModel
import lutmenu.LutFilterItemView
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class LutFilterMenuEpoxyController : BaseListEpoxyController<LUTItem>() {

    private var dividerCount = 0

    private fun filterDividerView() {
        DividerModel().apply {
            // Divider ids pair the shared key "divider" with a running counter, so the first
            // divider gets 0 and the second gets 1.
            id("divider", (dividerCount++).toLong())
        }.also { add(it) }
    }

    private fun filterView(item: LUTItem, index: Int) {
        val selected = item == selectedItem
        LutFilterItemModel().apply {
            id(item.id)
            name = item.name
            thumbnailUrl = item.thumbnailUrl
            premium = item.premium
            canAdjust = item.canAdjust()
            this.selected = selected
            clickListener = OnModelClickListener { model: LutFilterItemModel?, parentView: LutFilterItemView?, clickedView: View?, _: Int ->
                onFilterItemClick(
                    item,
                    model,
                    parentView,
                    clickedView,
                    index
                )
            }
        }.also { add(it) }
    }

    override fun buildModels() {
        // Resetting the counter on every build gives dividers the same ids from one rebuild to the
        // next.
        dividerCount = 0
        items.forEachIndexed { index, item ->
            when {
                LUTItemFactory.isDividerItem(item) -> filterDividerView()
                else -> filterView(item, index)
            }
        }
    }

    private fun onFilterItemClick(
        item: LUTItem,
        _model: LutFilterItemModel?,
        _parentView: LutFilterItemView?,
        _clickedView: View?,
        position: Int
    ) {
        // A premium entry becomes selected only for a premium user, but the callback fires for
        // locked entries as well.
        if (!item.premium || AppUtils.isPremiumUser()) {
            selectedItem = item
        }
        callback?.invoke(item, position)
    }
}
