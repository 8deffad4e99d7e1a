package edits

/**
 * One applied erase of the remove-object screen: the result picture's file ([image]) and mask,
 * the server session it belongs to and the mask ids it removed.
 */
data class EditStep(
    val image: String?,
    val mask: String?,
    val sessionId: String,
    val resultSessionId: String?,
    val imageId: String?,
    val maskIds: List<String>,
    val hasResult: Boolean,
    val isProcess: Boolean,
    val isTransparent: Boolean,
)
