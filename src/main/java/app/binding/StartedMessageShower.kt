/*
 * Shows the message's text resource on the activity, running at once if the lifecycle is already
 * STARTED and otherwise suspending until it gets there.
 */
package app.binding

import androidx.lifecycle.withStarted
import ixvelio.app.remove.screen.editor.MainEditorActivity

class StartedMessageShower(
    private val activity: MainEditorActivity,
    private val message: Message2,
) {

    suspend operator fun invoke() {
        val lifecycle = activity.lifecycle
        lifecycle.withStarted {
            activity.showMessage(activity.getString(message.textRes))
        }
    }
}
