/*
 * Feeds upload states from the view model's repository flow into an EditorStateCollector built for
 * the activity.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity
import uploadstate.UploadState

class EditorStateCollector2(private val activity: MainEditorActivity) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // collectLatest cancels a handler call still running when a newer state arrives.
        activity.viewModel.delegate.repository.collectLatest(EditorStateCollector(activity, null) as suspend (UploadState) -> Unit)
    }
}
