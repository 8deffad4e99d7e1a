/*
 * Runs four observers in parallel (screen state, bitmap, detected objects and errors) while the
 * activity is at least CREATED, cancelling them below that state and restarting them when it is
 * reached again.
 */
package app.remove.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

suspend fun repeatOnLifecycle(activity: RemoveObjectActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch { ScreenStateJob(activity).run() }
        launch { BitmapObserveJob(activity).run() }
        launch { collectDetectedObjects(activity) }
        launch { ErrorObserveJob(activity).run() }
    }
}
