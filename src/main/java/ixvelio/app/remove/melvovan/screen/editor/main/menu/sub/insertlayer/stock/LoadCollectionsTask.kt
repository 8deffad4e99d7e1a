package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the collections (a random draw of the stock photos). */
class LoadCollectionsTask(
    private val viewModel: StockPhotoViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CollectRandomPhoto(viewModel).execute()
    }
}
