package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

/**
 * Collects the view model's command flow and hands each command to the activity,
 * cancelling the handling of a command when a newer one arrives.
 */
suspend fun MainEditorActivity.EditorEventCollector() {
    // Returns only when commandFlow completes; a slow executeCommand is cut off by the next
    // command.
    viewModel.commandFlow.collectLatest { executeCommand(it) }
}
