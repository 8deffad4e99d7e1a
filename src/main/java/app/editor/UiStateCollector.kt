/*
 * Renders each editViewModel.state value through fragment.updateUi; run suspends while collecting,
 * and a newer state cancels an unfinished update.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class UiStateCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        fragment.editViewModel.state.collectLatest { state ->
            fragment.updateUi(state)
        }
    }
}
