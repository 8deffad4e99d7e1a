package app.assistant

import app.config.SnapService

/** One suggested tool: the server's name and arguments, its score and the app's matching tool. */
data class SuggestedTool(
    val toolName: String,
    val toolArgs: Map<String, Any>?,
    val confidenceScore: Float?,
    val localTool: SnapService,
)
