package app.usage

/**
 * Remaining free uses today; null means no limit (premium users, or no configured limit).
 */
data class UsageLimits(val enhanceVideo: Int?, val editorPreview: Int?)
