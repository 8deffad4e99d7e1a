package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** One tool group of the assistant's reply: its description and tools. */
data class ToolGroupResponse(
    @SerializedName("description") val description: String,
    @SerializedName("tools") val tools: List<ToolResponse>,
)

/** One tool of a suggested group, with its arguments and score. */
data class ToolResponse(
    @SerializedName("tool_name") val toolName: String,
    @SerializedName("tool_args") val toolArgs: Map<String, Any>?,
    @SerializedName("confidence_score") val confidenceScore: Float?,
)
