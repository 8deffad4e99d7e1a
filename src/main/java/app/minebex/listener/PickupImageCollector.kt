/*
 * Collects the delegate's upload state with collectLatest, so a new state cancels any
 * handlePickupState call still running for the previous one.
 */
package app.minebex.listener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity

class PickupImageCollector(
    val activity: MineBexActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pickupState = activity.viewModel.delegate.getRepository()
        pickupState.collectLatest(activity.pickupImageHandler::handlePickupState)
    }
}
