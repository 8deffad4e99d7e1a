/*
 * Passes each top message from the view model to the activity's showTopMessage, cancelling an
 * unfinished call when another arrives.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

class TopMessageObserver(private val activity: MainEditorActivity) {

    suspend operator fun invoke() {
        activity.viewModel.topMessage.collectLatest(activity::showTopMessage)
    }
}
