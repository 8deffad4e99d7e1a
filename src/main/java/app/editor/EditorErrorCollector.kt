/*
 * Passes each editViewModel.errors value to fragment.handleError; a newer error cancels a
 * still-running handling of the previous one.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class EditorErrorCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        fragment.editViewModel.errors.collectLatest(
            action = fragment::handleError,
        )
    }
}
