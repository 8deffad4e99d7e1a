/*
 * Collects the view model's preview bitmaps into a kind 1 RemoveObjectCollector until cancelled.
 */
package app.remove.controller

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

class BitmapObserveJob(private val activity: RemoveObjectActivity) {
    suspend fun run() {
        activity.viewModel.bitmapFlow.collect(RemoveObjectCollector(activity, 1))
    }
}
