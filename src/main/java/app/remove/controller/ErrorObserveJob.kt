/*
 * Shows each maskState value on the activity; collectLatest drops unfinished handling of an older
 * value when a newer one arrives.
 */
package app.remove.controller

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

class ErrorObserveJob(private val activity: RemoveObjectActivity) {
    suspend fun run() {
        activity.viewModel.maskState.collectLatest {
            activity.showMaskState(it)
        }
    }
}
