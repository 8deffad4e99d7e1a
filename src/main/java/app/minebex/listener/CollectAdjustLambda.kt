package app.minebex.listener

import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

suspend fun collectAdjustLambda(activity: MineBexActivity) {
    val thumbnails = activity.viewModel.thumbnailFlow
    // The cast throws ClassCastException unless mainMenu is a MineBexMainMenuView.
    val adjustMenu =
        (activity.binding.mainMenu as MineBexMainMenuView).adjustMenu
    thumbnails.collect(adjustMenu::setAdjusts)
}
