/*
 * Runs one wire-scan pass. It shows a scanning message, prepares the editing image on the IO
 * dispatcher, then calls fetchWire with the current imageKey. Unlike the text scan, it does no
 * local detection or network check before the request. On success it stores the returned imageKey
 * and a suggestion in suggestedExtractUi; on error it reports the code and flags a submit error.
 */
package app.binding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

internal class WireSuggestionCoroutine(
    private val viewModel: EditorViewModel,
) {
    suspend fun run() {
        viewModel.serviceState.update {
            it.copy(
                loadingMessageResId = R.string.remove_wire_scanning_message,
                hasSubmitError = false,
            )
        }

        val editingUri = viewModel.editorState.value.editingUri
        withContext(Dispatchers.IO) {
            viewModel.prepareEditingImage(editingUri)
        }

        val currentSelectedService = viewModel.serviceState.value.imageKey
        when (val result = viewModel.templateSource.fetchWire(currentSelectedService)) {
            is CustomResult.Success -> {
                // A result with detected=false gives NoSuggestion; detected=true gives an
                // AdjustItem whose bitmap loads only when resultPath is non-empty, so an empty
                // path yields a null bitmap but keeps the prompt.
                val suggestionPayload =
                    result.data
                        .takeIf { it.detected }
                        ?.let { payload ->
                            AdjustItem(
                                bitmap = payload.resultPath
                                    ?.takeIf(String::isNotEmpty)
                                    ?.let { promptPath ->
                                        CoroutineScopes.loadBitmap(viewModel.context, promptPath)
                                    },
                                prompt = payload.resultPath,
                            )
                        }
                        ?: NoSuggestion

                viewModel.serviceState.update {
                    it.copy(
                        imageKey = result.data.imageKey,
                        suggestedExtractUi = suggestionPayload,
                        loadingMessageResId = null,
                    )
                }

                viewModel.pendingSticker.value = if (result.data.detected) {
                    SubmenuActions.SUGGESTION_FOUND
                } else {
                    SubmenuActions.NO_WIRE_DETECTED
                }
            }

            is CustomResult.Error -> {
                // The error path sets no pendingSticker value, so the previous one stays in place.
                viewModel.reportErrorCode(result.errorCode, ErrorSource.REMOVE)
                viewModel.serviceState.update {
                    it.copy(
                        loadingMessageResId = null,
                        hasSubmitError = true,
                    )
                }
            }
        }
    }
}
