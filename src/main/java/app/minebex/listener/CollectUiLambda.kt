/*
 * Redraws the activity from the editor state. collectLatest drops an unfinished redraw when a
 * newer state arrives.
 */
package app.minebex.listener

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity

suspend fun collectUiLambda(activity: MineBexActivity) {
    activity.viewModel.editorState.asStateFlow().collectLatest(activity::updateUi)
}
