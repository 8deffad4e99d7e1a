package app.remove.controller

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

suspend fun collectDetectedObjects(activity: RemoveObjectActivity) {
    // Suspends while uiState is collected and returns only when collection ends or is cancelled.
    activity.viewModel.uiState.collect(RemoveObjectCollector(activity, 2))
}
