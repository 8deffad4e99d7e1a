package app.binding

import app.assistant.SuggestedTool
import app.assistant.SuggestionItem

/** The assistant's state: the selected tool group and the tool of it that is open. */
data class AssistUiState(
    val toolGroup: SuggestionItem? = null,
    val activeTool: SuggestedTool? = null,
)
