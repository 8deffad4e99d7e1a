/*
 * Collects the edit view model's undo-stack size flow until it completes or the caller is
 * cancelled.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeUndoStack() {
    editViewModel.undoStackSize.collectLatest { stackSize ->
    }
}
