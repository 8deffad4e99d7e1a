package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class EditorSignalCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        // Each state of the removal is applied to the editor (EditorStateCoroutine); a newer one cancels its unfinished run.
        fragment.bgViewModel.uiState.collectLatest { EditorStateCoroutine(fragment, null).invoke(it, null) }
    }
}
