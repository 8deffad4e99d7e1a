/*
 * Collects categoryState, the grouped LUT list built by setLutItems, and passes each emitted list
 * to filterMenu.setFilterTabs. mainMenu must be a MineBexMainMenuView, or the cast throws.
 */
package app.minebex.listener

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

class FilterMenuCollector(
    val activity: MineBexActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lutItems = activity.viewModel.categoryState
        val filterMenu = (activity.binding.mainMenu as MineBexMainMenuView).filterMenu
        lutItems.collect(filterMenu::setFilterTabs)
    }
}
