package app.scan

/**
 * A wire or text detection reply as the removal tools keep it: the server's session, the found
 * boxes (its Base64 mask), the user's checked and alert boxes, and whether anything was found.
 */
data class ScanResult(
    val sessionId: String?,
    val checkedBoxes: List<Any>,
    val alertBoxes: List<Any>,
    val boxes: String?,
    val isHaveText: Boolean
)
