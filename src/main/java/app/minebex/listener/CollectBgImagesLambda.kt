/*
 * Pushes each background selection from the view model into the background panel of the main menu.
 */
package app.minebex.listener

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

suspend fun collectBgImagesLambda(activity: MineBexActivity) {
    val selection = activity.viewModel.selectionState.asStateFlow()
    // The cast throws ClassCastException unless mainMenu is a MineBexMainMenuView.
    val backgroundMenu =
        (activity.binding.mainMenu as MineBexMainMenuView).backgroundMenu
    // collectLatest cancels an unfinished setBgImages call when a newer list arrives, so only the
    // latest selection is applied.
    selection.collectLatest(backgroundMenu::setBgImages)
}
