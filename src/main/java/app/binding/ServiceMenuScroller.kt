package app.binding

import app.config.EditorService
import app.view.isPositionVisible
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.screen.editor.MainEditorActivity
import kotlinx.coroutines.delay

internal suspend fun scrollToService(activity: MainEditorActivity, service: EditorService) {
    delay(200)
    activity.binding.tabs.selectTab(activity.binding.tabs.getTabAt(1), true)
    val editorMenuView = activity.binding.editorMenuView
    val index = editorMenuView.controller.services.indexOfFirst { it.id == service.id }
    // A 250 ms wait lets the smooth scroll finish; 100 ms is used when the service is missing or
    // already visible.
    val scrollDelay = if (index != -1 && !(editorMenuView.binding.a as EpoxyRecyclerView).isPositionVisible(index)) {
        (editorMenuView.binding.a as EpoxyRecyclerView).smoothScrollToPosition(index)
        250L
    } else {
        100L
    }
    delay(scrollDelay)
    // Launches even when the service is not in the menu list.
    MainEditorActivity.launchService(activity, service.id)
}
