/*
 * Pushes each editorState value into updateUi; collectLatest cancels a still-running update once a
 * newer state is emitted.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class UiStateCollector(
    private val activity: MainEditorActivity,
) {
    suspend fun run() {
        activity.viewModel.editorState.collectLatest { state ->
            activity.updateUi(state)
        }
    }
}
