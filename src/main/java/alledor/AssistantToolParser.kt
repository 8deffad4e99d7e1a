package alledor

import app.assistant.SuggestedTool
import app.assistant.SuggestionItem
import app.config.SnapService
import com.google.gson.Gson as JsonConverter
import app.auth.ApiService
import app.text.ToolKeys
import app.config2.ApiClient
import ixvelio.app.remove.network.model.ToolGroupResponse

/**
 * Parser for AI assistant tool requests.
 * Converts raw API responses into SuggestionItem objects.
 */
class AssistantToolParser(
    val apiService: ApiService,
    val channelHolder: ChannelHolder,
    val apiClient: ApiClient
) {
    val gson by lazy { JsonConverter() }

    /**
     * Parses the raw JSON response from the AI assistant into suggestion items.
     * Only groups where ALL tools are successfully mapped will be included.
     */
    fun parseToolGroups(
        rawJson: String,
        localTools: List<SnapService>
    ): List<SuggestionItem> {
        // Malformed JSON or any other parse failure yields an empty list instead of throwing.
        return try {
            // The list type is passed explicitly so each element is parsed as a ToolGroupResponse.
            val type = ToolGroupListType().type
            val groups: List<ToolGroupResponse> = gson.fromJson(rawJson, type)

            groups.mapNotNull { suggestionResponse ->
                val tools = suggestionResponse.tools.map { toolResponse ->
                    val key = ToolKeys.fromName(toolResponse.toolName)
                    // The first local tool with a matching id wins; a name with no match makes
                    // that entry null.
                    val localTool = localTools.firstOrNull { it.service == key }
                    if (localTool != null) {
                        SuggestedTool(
                            toolResponse.toolName,
                            toolResponse.toolArgs,
                            toolResponse.confidenceScore,
                            localTool
                        )
                    } else null
                }
                // Only include groups where all tools were mapped
                if (tools.isNotEmpty() && tools.all { it != null }) {
                    // A group with no tools is dropped too, so every item holds at least one tool.
                    SuggestionItem(
                        text = suggestionResponse.description,
                        tools = tools.filterNotNull()
                    )
                } else null
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
