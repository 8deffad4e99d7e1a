/*
 * Passes each filter state to updateUndoRedo. A newer state cancels an unfinished call.
 */
package app.minebex.listener

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity

suspend fun collectUndoRedoLambda(activity: MineBexActivity) {
    activity.viewModel.filterState.asStateFlow().collectLatest(activity::updateUndoRedo)
}
