package app.binding

/**
 * State of the text and wire removers: the tool, the server's image key, the scan progress and the
 * suggestion found for text and for wires (an AdjustItem, NoSuggestion, or null before a scan).
 */
data class RemoveToolState(
    val service: String? = null,
    val imageKey: String? = null,
    val loadingMessageResId: Int? = null,
    val hasSubmitError: Boolean = false,
    val suggestedTextUi: Any? = null,
    val suggestedExtractUi: Any? = null,
)
