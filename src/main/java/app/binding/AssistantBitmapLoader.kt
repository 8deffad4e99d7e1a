/*
 * Loads the editing image on the IO dispatcher and asks the repository for tool suggestions on it,
 * passing each emission to parseToolGroups. Tool-group state shows SuggestionLoading, with the
 * text-detection dialog hidden, while this runs.
 */
package app.binding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionLoading

internal suspend fun EditorViewModel.loadAssistantBitmap() {
    val uri = editorState.value.editingUri
    // Saved so that a null bitmap can undo the loading state.
    val previousAssistant = toolGroupState.value.assistantEnable
    toolGroupState.update {
        it.copy(
            editingUri = uri,
            assistantEnable = SuggestionLoading,
            isDetectingTextDialogShowing = false
        )
    }
    val bitmap = withContext(Dispatchers.IO) {
        loadBitmap(uri)
    }
    // A null bitmap skips suggestions and restores the previous assistant state.
    if (bitmap == null) {
        toolGroupState.update { it.copy(assistantEnable = previousAssistant) }
    }
    bitmap?.let { loaded ->
        assistantRepository.suggestTools(loaded)
            .flowOn(Dispatchers.IO)
            .collectLatest { parseToolGroups(it) }
    }

}
