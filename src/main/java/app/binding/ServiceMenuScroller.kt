/*
 * Selects the second tab, scrolls the all-tools list to the service if it is off-screen, then
 * launches it after a short pause.
 */
package app.binding

import app.config.SnapService as EditorService
import util.ViewUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.screen.editor.MainEditorActivity
import kotlinx.coroutines.delay

internal suspend fun scrollToService(activity: MainEditorActivity, service: EditorService) {
    delay(200)
    activity.binding.tabLayout.selectTab(activity.binding.tabLayout.getTabAt(1), true)
    val editorMenuView = activity.binding.menuView
    // Matching is by the service field; -1 means it is not listed, so no scroll happens.
    val index = editorMenuView.toolsController.services.indexOfFirst { it.service == service.service }
    // A smooth scroll gets 250 ms to settle; otherwise only 100 ms.
    val scrollDelay = if (index != -1 && !ViewUtils.isPositionVisible(editorMenuView.menuBindings.allTools as EpoxyRecyclerView, index)) {
        (editorMenuView.menuBindings.allTools as EpoxyRecyclerView).smoothScrollToPosition(index)
        250L
    } else {
        100L
    }
    delay(scrollDelay)
    MainEditorActivity.launchService(activity, service.service)
}
