package app.binding

/** State of the text and wire removers: the tool, the server's image key and the scan progress. */
data class RemoveToolState(
    val service: String? = null,
    val imageKey: String? = null,
    val loadingMessageResId: Int? = null,
    val hasSubmitError: Boolean = false,
)
