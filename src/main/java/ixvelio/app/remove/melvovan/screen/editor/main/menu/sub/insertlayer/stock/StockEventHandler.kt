/*
 * Routes all of `StockFragment`'s callbacks through one function object. The index picks the
 * branch, and the fragment wires indices 0 to 7 to the search box, view model streams, tab
 * selection and tile taps. Each branch casts its argument to that source's type, so pairing the
 * wrong index with a source throws `ClassCastException`. Searching and opening a collection both
 * store their key in `collectionViewModel.query` and skip loading when that key is unchanged.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.text.Editable
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

// The index selects which fragment event this handler serves.
class StockEventHandler(
    val fragment: StockFragment,
    val index: Int
): (Any?) -> Unit {
    override fun invoke(text: Any?) {
        when (index) {
            0 -> {
                val editable = text as Editable?
                if (editable.isNullOrBlank()) {
                    fragment.showCollectionList()
                }
            }
            1 -> {
                val query = text as String
                if (query.isNotBlank()) {
                    fragment.showPhotoList()
                    // Submitting the same query twice only switches lists and starts no second
                    // search.
                    if (query != fragment.collectionViewModel.query) {
                        val viewModel = fragment.collectionViewModel
                        if (query.isNotBlank()) {
                            viewModel.query = query
                            viewModel.viewModelScope.launch(block = SearchPhotosTask(viewModel, query, null))
                        }
                    }
                }
            }
            2 -> { fragment.collectionController.items = text as List<StockCollectionItem> }
            3 -> {
                val photos = text as List<StockPhotoItem>
                fragment.photoController.items = photos
            }
            // Any emission of `loading` sends the view back to the collection list.
            4 -> { text as Unit; fragment.showCollectionList() }
            5 -> {
                if ((text as InsertLayerTab?) == InsertLayerTab.STOCK) {
                    val viewModel = fragment.collectionViewModel
                    // Collections are fetched only when the stock tab is selected and nothing is
                    // stored yet.
                    if (!viewModel.stored) {
                        viewModel.viewModelScope.launch(block = LoadCollectionsTask(viewModel, null))
                    }
                }
            }
            6 -> {
                val item = text as StockCollectionItem
                val title = fragment.stockViewModel.title
                title.value = item.title.orEmpty()
                fragment.showPhotoList()
                // `query` holds either search text or a collection id. Opening the collection
                // whose id it already holds starts no new load.
                if (fragment.collectionViewModel.query != item.id) {
                    val viewModel = fragment.collectionViewModel
                    val id = item.id
                    viewModel.query = id
                    viewModel.viewModelScope.launch(block = LoadCollectionPhotosTask(viewModel, id, null))
                }
            }
            else -> {
                val photo = text as StockPhotoItem
                fragment.stockViewModel.photoCache.tryEmit(photo)
                bundleOf("url" to photo.url.orEmpty())
            }
        }
    }
}
