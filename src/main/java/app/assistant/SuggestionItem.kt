package app.assistant

/** A group of tools that the assistant suggests for the picture, with its description. */
data class SuggestionItem(
    val text: String,
    val tools: List<SuggestedTool>,
)
