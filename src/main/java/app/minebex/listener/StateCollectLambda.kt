/*
 * Collects templateState and passes every save status, including the initial SaveResultIdle, to
 * activity.onSaveResult.
 */
package app.minebex.listener

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity

class StateCollectLambda(
    val activity: MineBexActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saveState = activity.viewModel.templateState
        saveState.collect(activity::onSaveResult)
    }
}
