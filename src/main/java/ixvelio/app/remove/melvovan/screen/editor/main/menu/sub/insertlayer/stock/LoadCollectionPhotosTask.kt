/*
 * A suspending block that, when run in a coroutine, runs CollectPhotoById for collection id on the
 * given StockPhotoViewModel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the photos of a collection. */
class LoadCollectionPhotosTask(
    private val viewModel: StockPhotoViewModel,
    private val id: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CollectPhotoById(viewModel, id).execute()
    }
}
