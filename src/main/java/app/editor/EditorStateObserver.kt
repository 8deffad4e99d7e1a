/*
 * Passes each count from the state view model to the bottom bar; collectLatest cancels an update
 * still running when a newer count arrives.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeEditorState() {
    stateViewModel.value.count.collectLatest { count ->
        updateBottomBarCount(count)
    }
}
