/*
 * Collects the view model's screen states into a kind 0 RemoveObjectCollector until cancelled.
 */
package app.remove.controller

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

class ScreenStateJob(private val activity: RemoveObjectActivity) {
    suspend fun run() {
        activity.viewModel.screenState.collect(RemoveObjectCollector(activity, 0))
    }
}
