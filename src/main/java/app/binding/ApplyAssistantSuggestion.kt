/*
 * Starts an assistant suggestion: picks the image URI, stores it with the chosen suggestion in
 * tool-group state, then feeds each repository result to handleAssistantResult.
 */
package app.binding

import app.assistant.SuggestionItem
import app.lib.isTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

internal suspend fun EditorViewModel.applyAssistantSuggestion(toolGroup: SuggestionItem) {
    // The current-image flag forces the editor's URI; otherwise the tool group's URI is kept, or
    // the editor's if that is null.
    val selectedUri = if (slotProvider.value.applyEffectToCurrentImage.isTrue()) {
        editorState.value.editingUri
    } else {
        toolGroupFlow.value.editingUri
            ?: editorState.value.editingUri
    }
    toolGroupState.update {
        it.copy(
            editingUri = selectedUri,
            selectedToolGroup = toolGroup,
        )
    }
    assistantRepository.assistantSuggestions(
        inputUri = selectedUri,
        toolGroup = toolGroup,
    )
        .flowOn(Dispatchers.IO)
        .collectLatest { handleAssistantResult(it, toolGroup) }
}
