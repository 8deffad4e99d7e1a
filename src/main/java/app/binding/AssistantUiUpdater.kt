package app.binding

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

/**
 * Forwards every state of the view model's flow to `updateAssistantUi`,
 * dropping a previous state that is still being handled.
 */
suspend fun AssistantUiUpdater(activity: MainEditorActivity) {
    // Returns only when toolGroupFlow completes, so the calling coroutine stays busy until then.
    activity.viewModel.toolGroupFlow.collectLatest(activity::updateAssistantUi)
}
