/*
 * Calls updateUi with the latest UI state each time the view model emits one.
 */
package ixvelio.app.remove.screen.editor.addtext

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EditorTextInputActivity.collectUiState() {
    viewModel.uiState.collectLatest { updateUi(it) }
}
