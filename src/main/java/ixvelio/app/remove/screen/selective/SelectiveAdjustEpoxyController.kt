/*
 * Builds one model per adjustment item, marking the selected one by id and showing a green dot
 * where the value differs from its default; changes to mode, items, selection or callback rebuild.
 * In auto mode the item with id "Range" is drawn with the feather icon and title. A tap, through
 * ClickDispatcher kind 18, selects and reports the matching item from the current list.
 */
package ixvelio.app.remove.screen.selective

import lookup.AdjustItem.findById as findAdjustItem
import android.content.Context
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem as AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustItemModel
import kotlin.properties.Delegates

class SelectiveAdjustEpoxyController(val context: Context) : EpoxyController() {

  var isAutoMode: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }
  var items: List<AdjustItem> by Delegates.observable<List<AdjustItem>>(emptyList()) { _, _, _ -> requestModelBuild() }
  var selectedItem: AdjustItem? by Delegates.observable<AdjustItem?>(null) { _, _, _ -> requestModelBuild() }
  var callbacks: ((AdjustItem) -> Unit)? by Delegates.observable<((AdjustItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

  private fun getIconRes(item: AdjustItem): Int {
    return if(isAutoMode && item.id == "Range") {
      R.drawable.adjust_feather
    } else {
      item.iconRes
    }
  }

  private fun getTitle(item: AdjustItem): String {
    return if(isAutoMode && item.id == "Range") {
      context.getString(R.string.editor_action_text_feather)
    } else {
      context.getString(item.titleRes)
    }
  }

  companion object {
    /** An adjustment's tap (ClickDispatcher kind 18). */
    fun onItemClick(controller: SelectiveAdjustEpoxyController, item: AdjustItem, view: View?) {
      with(controller) {
        // The tapped item is looked up by id in the current list; if the lookup gives null, the
        // tap is ignored.
        val clickedItem = findAdjustItem(item.id, items) ?: return
        // Setting the selection requests a rebuild before the callback runs.
        selectedItem = clickedItem
        callbacks?.invoke(clickedItem)
      }
    }
  }

  override fun buildModels() {
    items.forEach { item ->
      AdjustItemModel().apply {
        id(item.id)
        icon(getIconRes(item))
        title(getTitle(item))
        greenDotVisible(item.value != item.defaultValue)
        itemSelected(selectedItem?.id == item.id)
        clickListener(ClickDispatcher(18, this@SelectiveAdjustEpoxyController, item))
      }.also { add(it) }
    }
  }
}
