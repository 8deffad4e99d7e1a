/*
 * Redraws the activity's remove-text wire views from each service state, dropping an unfinished
 * redraw when a newer state arrives.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

class RemoveTextWireObserver(private val activity: MainEditorActivity) {

    suspend operator fun invoke() {
        activity.viewModel.serviceState.collectLatest(activity::updateRemoveTextWireViews)
    }
}
