package app.remove.controller

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

suspend fun collectDetectedObjects(activity: RemoveObjectActivity) {
    // Suspends while the removed ids are collected and returns only when collection ends or is
    // cancelled.
    activity.viewModel.idsFlow.collect(RemoveObjectCollector(activity, 2))
}
