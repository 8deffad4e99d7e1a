package ixvelio.app.remove.data

/**
 * Uses of each limited feature on the day that [timestamp] falls on.
 */
data class SaveCounter(val timestamp: Long, val enhanceVideo: Int?, val editorPreview: Int?) {
    fun getCounter(type: String): Int = when (type) {
        "enhance_video" -> enhanceVideo
        "editor_preview" -> editorPreview
        else -> null
    } ?: 0
}
