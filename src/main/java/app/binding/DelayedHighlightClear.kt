/*
 * Waits 500 ms, then selects the tab at position; a null position does nothing.
 */
package app.binding

import kotlinx.coroutines.delay
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal suspend fun clearHighlightAfterDelay(activity: MainEditorActivity, position: Int?) {
    delay(500)
    activity.binding.tabLayout.getTabAt(position ?: return)?.select()
}
