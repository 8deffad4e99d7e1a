/*
 * Forwards each stickerTabs value to updateStickerMenuUi; collectLatest cancels an unfinished
 * update when a newer value arrives.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class StickerMenuCollector(
    private val activity: MainEditorActivity,
) {
    suspend fun run() {
        activity.viewModel.stickerTabs.collectLatest { state ->
            activity.updateStickerMenuUi(state)
        }
    }
}
