package alledor

import app.assistant.SuggestedTool
import app.assistant.SuggestionItem
import app.config.SnapService
import com.google.gson.Gson as JsonConverter
import app.auth.ApiService
import app.text.ToolKeys
import app.config2.ApiClient
import ixvelio.app.remove.network.model.ToolGroupResponse
import android.graphics.Bitmap
import android.net.Uri
import app.config.AdjustItem
import app.config2.RemoteConfigManager
import app.imaging.BitmapDecoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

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

    /**
     * The tool groups that the server suggests for [bitmap], among the editor's photo tools: those
     * found (AnalyzeSuccess), then all there are (AnalyzeDone); AnalyzeFailed when the server
     * can't be asked.
     */
    fun suggestTools(bitmap: Bitmap): Flow<AnalyzeResult> = flow {
        val raw = try {
            apiService.suggestTools(imagePart(bitmap)).string()
        } catch (e: IOException) {
            null
        } catch (e: HttpException) {
            null
        }
        if (raw == null) {
            emit(AnalyzeFailed)
            return@flow
        }
        val groups = parseToolGroups(raw, RemoteConfigManager.primaryList.filter { it.mediaType == AdjustItem.PHOTO })
        emit(AnalyzeSuccess(groups))
        emit(AnalyzeDone(groups))
    }

    /**
     * Applies [toolGroup]'s tools one after the other to the picture at [inputUri] through the
     * server: each tool as it starts, then with the picture it made (AssistantSuggestionResult),
     * then the finished picture (AssistantDoneResult); AssistantErrorResult when a tool fails.
     */
    fun assistantSuggestions(inputUri: Uri, toolGroup: SuggestionItem): Flow<AssistantResult> = flow {
        var uri = inputUri
        for (tool in toolGroup.tools) {
            emit(AssistantSuggestionResult(tool, null))
            val output = try {
                apiClient.loadBitmap(uri)?.let { bitmap ->
                    apiService.applyAssistantTool(
                        imagePart(bitmap),
                        MultipartBody.Part.createFormData("tool_name", tool.toolName),
                        MultipartBody.Part.createFormData("tool_args", gson.toJson(tool.toolArgs.orEmpty())),
                    ).outputImage
                }
            } catch (e: IOException) {
                null
            } catch (e: HttpException) {
                null
            }
            val result = output?.let { BitmapDecoder.decode(it) }?.let { apiClient.compressToUri(it, format = Bitmap.CompressFormat.PNG) }
            if (result == null) {
                emit(AssistantErrorResult)
                return@flow
            }
            uri = result
            emit(AssistantSuggestionResult(tool, uri))
        }
        emit(AssistantDoneResult(uri))
    }

    private fun imagePart(bitmap: Bitmap): MultipartBody.Part {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        return MultipartBody.Part.createFormData("input_image", "image.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
    }
}
