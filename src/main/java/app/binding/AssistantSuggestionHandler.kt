/*
 * Routes each assistant result to a handler that updates tool-group state. A suggestion records
 * the tool being applied and, if it carries an error value, writes that value into the editor's
 * editingUri. Done and error both clear applyingTool and log an analytics event carrying the
 * suggestion text; done also opens the result image and emits a command.
 */
package app.binding

import alledor.AssistantDoneResult
import alledor.AssistantErrorResult
import alledor.AssistantResult
import alledor.AssistantSuggestionResult
import androidx.core.os.bundleOf
import app.assistant.SuggestionItem
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.editor.assistant.view.ApplyingTool

suspend fun EditorViewModel.handleAssistantResult(result: AssistantResult, toolGroup: SuggestionItem) {
    when (result) {
        is AssistantDoneResult -> handleAssistantDone(result, toolGroup)
        is AssistantErrorResult -> handleAssistantError(toolGroup)
        is AssistantSuggestionResult -> handleAssistantSuggestion(result, toolGroup)
    }
}

private fun EditorViewModel.handleAssistantSuggestion(result: AssistantSuggestionResult, toolGroup: SuggestionItem) {
    toolGroupState.update {
        it.copy(
            applyingTool = ApplyingTool(toolGroup, result.assistantTool),
        )
    }
    val error = result.error
    if (error != null) {
        editorState.update {
            it.copy(editingUri = error)
        }
    }
}

private suspend fun EditorViewModel.handleAssistantDone(result: AssistantDoneResult, toolGroup: SuggestionItem) {
    toolGroupState.update {
        it.copy(
            applyingTool = null,
        )
    }
    // Suspends until toolGroupFlow shows the cleared applyingTool, so the image opens only after
    // that state can be observed.
    toolGroupFlow.filter { it.applyingTool == null }.first()
    openImage(
        uri = result.uri,
        service = "assistant",
        countUsage = true
    )
    Firebase.analytics.logEvent("ASSIST_SUGGESTION_APPLIED_DONE", bundleOf("item_name" to toolGroup.text))
    // Emits Unit on commands only after the image is opened and the event is logged.
    commands.emit(Unit)
}

private fun EditorViewModel.handleAssistantError(toolGroup: SuggestionItem) {
    toolGroupState.update {
        it.copy(
            applyingTool = null,
        )
    }
    Firebase.analytics.logEvent("ASSIST_SUGGESTION_APPLIED_FAILED", bundleOf("item_name" to toolGroup.text))
}
