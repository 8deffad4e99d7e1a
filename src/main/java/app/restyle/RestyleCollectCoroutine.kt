/*
 * Suspend block that collects the activity view model's UI state flow and hands each emitted state
 * to a collector that updates the activity's views.
 */
package app.restyle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.restyle.RestyleActivity

/** Collects the restyle UI state into the activity. */
internal class RestyleCollectCoroutine(
    private val activity: RestyleActivity,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 selects the branch that casts each value to RestyleUiState.
        val collector = RestyleStateCollector(activity, 0)
        activity.viewModel.uiState.collect(collector)
    }
}
