/*
 * Runs one text-scan pass for the editor. It shows a scanning message, then prepares the editing
 * image and checks it for text on the IO dispatcher. If text is found, it asks templateSource for
 * a suggestion keyed by the current imageKey. Results go to serviceState (imageKey,
 * suggestedTextUi, loading and error flags) and a SubmenuActions value goes to pendingSticker.
 * Each path that returns normally clears loadingMessageResId.
 */
package app.binding

import app.watermark2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

internal class TextSuggestionCoroutine(
    private val viewModel: EditorViewModel,
) {

    suspend fun run() {
        viewModel.serviceState.update {
            it.copy(
                loadingMessageResId = R.string.remove_text_scanning_message,
                hasSubmitError = false,
            )
        }

        val editingUri = viewModel.editorState.value.editingUri
        withContext(Dispatchers.IO) {
            viewModel.prepareEditingImage(editingUri)
        }
        val exportedBitmap = viewModel.bitmapExporter.exportBitmap()
        val hasText = withContext(Dispatchers.IO) {
            viewModel.detectText(exportedBitmap)
        }
        // Local detection runs before the network check, so an offline user still gets
        // NO_TEXT_DETECTED when the image has no text.
        if (!hasText) {
            viewModel.serviceState.update {
                it.copy(
                    suggestedTextUi = NoSuggestion,
                    loadingMessageResId = null,
                )
            }
            viewModel.pendingSticker.value = SubmenuActions.NO_TEXT_DETECTED
            return
        }

        // When offline, a submit error is flagged and pendingSticker is left as it was.
        if (!AppUtils.isNetworkAvailable(viewModel.context)) {
            viewModel.serviceState.update {
                it.copy(
                    loadingMessageResId = null,
                    hasSubmitError = true,
                )
            }
            return
        }

        val currentSelectedService = viewModel.serviceState.value.imageKey
        val result = viewModel.templateSource.fetchSuggestion(currentSelectedService)

        // An Error is reported with its code and turned into null, so it falls into the same
        // submit-error branch as a null payload.
        val suggestionData = when (result) {
            is CustomResult.Success -> result.data
            is CustomResult.Error -> {
                viewModel.reportErrorCode(result.errorCode, ErrorSource.REMOVE)
                null
            }
        }

        if (suggestionData == null) {
            viewModel.serviceState.update {
                it.copy(
                    loadingMessageResId = null,
                    hasSubmitError = true,
                )
            }
            return
        }

        // Only a detected result builds an AdjustItem, and its bitmap loads only for a non-empty
        // resultPath; a null or empty path gives an item with no bitmap.
        val feedbackForSelectedService = if (suggestionData.detected) {
            val prompt = suggestionData.resultPath
            val previewBitmap = prompt?.takeIf { path ->
                path.isNotEmpty()
            }?.let { path ->
                CoroutineScopes.loadBitmap(viewModel.context, path)
            }
            AdjustItem(
                bitmap = previewBitmap,
                prompt = suggestionData.resultPath,
            )
        } else {
            NoSuggestion
        }

        // The imageKey from the response replaces the stored one, so the next fetch sends it.
        viewModel.serviceState.update {
            it.copy(
                imageKey = suggestionData.imageKey,
                suggestedTextUi = feedbackForSelectedService,
                loadingMessageResId = null,
            )
        }

        viewModel.pendingSticker.value = if (suggestionData.detected) {
            SubmenuActions.SUGGESTION_FOUND
        } else {
            SubmenuActions.NO_TEXT_DETECTED
        }
    }
}
