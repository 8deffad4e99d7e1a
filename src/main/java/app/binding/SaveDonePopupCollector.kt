/*
 * Passes each saveState value to showSaveDonePopupIfNeeded; a newer value cancels handling of the
 * previous one.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal suspend fun collectSaveDonePopup(activity: MainEditorActivity) {
    activity.viewModel.saveState
        .collectLatest { pendingState ->
            activity.showSaveDonePopupIfNeeded(pendingState)
        }
}
