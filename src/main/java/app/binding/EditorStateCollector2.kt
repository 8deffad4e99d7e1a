package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

class EditorStateCollector2(private val activity: MainEditorActivity) {

    suspend operator fun invoke() {
        // Each call builds a fresh collector; collectLatest drops work on a state once a newer one
        // arrives.
        activity.viewModel.delegate.state().collectLatest(EditorStateCollector(activity))
    }
}
