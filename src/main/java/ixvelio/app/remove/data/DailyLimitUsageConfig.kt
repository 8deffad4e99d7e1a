package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Free uses per day for each limited feature, from remote config; null means unlimited.
 */
data class DailyLimitUsageConfig(
    @SerializedName("enhance_video") val enhanceVideo: Int? = null,
    @SerializedName("editor_preview") val editorPreview: Int? = null
) {
    fun getCounter(type: String): Int? = when (type) {
        "enhance_video" -> enhanceVideo
        "editor_preview" -> editorPreview
        else -> null
    }
}
