/*
 * Builds Epoxy models for the filter menu: one item model per FilterItem, with a spacer between
 * neighbouring items. Each model is marked selected when it equals selectedItem and carries the
 * showSetting flag and a click handler that forwards to callbacks. The five properties are
 * delegated to RestorePurchasesContinuation, each with this controller and its own index.
 */
package ixvelio.app.remove.screen.editor.customview

import android.net.Uri
import collections.IteratorErrors
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.editor.filter.FilterItem
import ixvelio.app.remove.screen.removebg.editbackground.SpaceEpoxyModel

class EditorFilterMenuEpoxyController : EpoxyController() {
    var items: List<FilterItem> by RestorePurchasesContinuation(this, 0)
    var uris: List<Any>? by RestorePurchasesContinuation(this, 1, false)
    var selectedItem: FilterItem? by RestorePurchasesContinuation(this, 2, false)
    var callbacks: ((FilterItem) -> Unit)? by RestorePurchasesContinuation(this, 3, false)
    var showSetting: Boolean by RestorePurchasesContinuation(this, 4)

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            filterView(item, index)
            // Spacers go only between items, so three filters give two spacers whose ids reuse the
            // preceding item's id.
            if (index < items.size - 1) {
                SpaceEpoxyModel().apply {
                    id("space_${item.id}")
                }.also { add(it) }
            }
        }
    }

    /**
     * Returns null when uris is null or empty.
     */
    private fun getUri(filterId: String): Uri? {
        val uris = uris
        if (uris != null) {
            val iterator = uris.iterator()
            // Any entry in the uri list is rejected.
            if (iterator.hasNext()) {
                throw IteratorErrors.unexpectedElement(iterator)
            }
        }
        return null
    }

    private fun onItemClick(item: FilterItem) {
        callbacks?.invoke(item)
    }

    private fun filterView(
        item: FilterItem,
        index: Int,
    ) {
        // Selection uses FilterItem equality, not identity.
        val isSelected = item == selectedItem
        EditorFilterMenuItemModel(
        ).apply {
            // Epoxy needs model ids unique within one build, so filter ids must not repeat.
            id(item.id)
            item(item)
            uri(getUri(item.id))
            itemSelected(isSelected)
            shouldShowSetting(showSetting)
            clickListener { _, _, _, _ -> onItemClick(item) }
        }.also { add(it) }
    }
}
