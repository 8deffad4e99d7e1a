/*
 * Updates the top app bar for each historyState value, cancelling an unfinished update when newer
 * history arrives.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal suspend fun collectTopAppBar(activity: MainEditorActivity) {
    activity.viewModel.historyState
        .collectLatest { history ->
            activity.updateTopAppBar(history)
        }
}
