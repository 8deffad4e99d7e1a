/*
 * A suspending block that, when run in a coroutine, runs CollectSearchResults for query on the
 * given StockPhotoViewModel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the photos matching the query. */
class SearchPhotosTask(
    private val viewModel: StockPhotoViewModel,
    private val query: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CollectSearchResults(viewModel, query).execute()
    }
}
