/*
 * Forwards each templatesState value to updateMenuTemplateListUi; collectLatest cancels an
 * unfinished update when a newer value arrives.
 */
package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class TemplateListCollector(
    private val activity: MainEditorActivity,
) {
    suspend fun run() {
        activity.viewModel.templatesState.collectLatest { state ->
            activity.updateMenuTemplateListUi(state)
        }
    }
}
