/*
 * Passes each bgViewModel.errors value to fragment.handleError; with collectLatest, a newer error
 * cancels a still-running handling of the previous one.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class SecondaryEditorErrorCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        fragment.bgViewModel.errors.collectLatest(
            action = fragment::handleError,
        )
    }
}
