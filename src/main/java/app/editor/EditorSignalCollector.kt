package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class EditorSignalCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        // One handler instance serves every signal, and a newer signal cancels its unfinished run.
        fragment.bgViewModel.signals.collectLatest(
            action = EditorSignalHandler(fragment),
        )
    }
}
