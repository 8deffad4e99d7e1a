package app.melvovan.home

import app.removebg.ResponseProcessJob
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the selected [item]'s cut-out from its picture and mask (RemoveBackgroundProcessor's
 * ResponseProcessJob) and publishes it in the view model's itemState; null when it can't be made.
 */
class RemovedResultLoader(
    private val owner: MelvoVanRemoveBackgroundViewModel,
    private val item: MelvoVanRemoveBackgroundItem,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uri = item.uri ?: return
        val maskUri = item.maskUri ?: return
        owner.itemState.value = ResponseProcessJob(owner.editor, maskUri, item.box, uri, item.label, uri, null).invoke(scope)
    }
}
