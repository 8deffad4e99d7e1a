package ixvelio.app.remove.data

/**
 * Uses of each limited feature on the day that [day] (a time in ms; 0 when never set) falls on.
 */
data class SaveCounter(val day: Long, val enhanceVideo: Int?, val editorPreview: Int?) {
    fun getCounter(type: String): Int = when (type) {
        "enhance_video" -> enhanceVideo
        "editor_preview" -> editorPreview
        else -> null
    } ?: 0

    companion object {
        /** Reads the text AppUtils.updateSavingCounter stores (this class's toString); none gives a never-set counter. */
        fun parse(text: String?): SaveCounter {
            val fields = Regex("(\\w+)=(-?\\d+)").findAll(text.orEmpty()).associate { it.groupValues[1] to it.groupValues[2] }
            return SaveCounter(fields["day"]?.toLong() ?: 0L, fields["enhanceVideo"]?.toInt(), fields["editorPreview"]?.toInt())
        }
    }
}
