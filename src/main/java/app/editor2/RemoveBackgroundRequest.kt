/*
 * Runs one asset through background removal and returns an AssetProcessingState built from its
 * outcome. The asset is copied to a labelled file, wrapped as a multipart part named input_image,
 * and sent through UploadInputImage inside safeApiCall. The response must then carry a usable
 * detected box, and the view model turns it into removed image data. Each failing return sets a
 * Failed status whose message is the same text as the error field.
 */
package app.editor2

import androidx.core.net.toFile
import app.network.safeApiCall
import app.removebg.MaskCompositor.toRect
import app.util3.Converter.createImagePart
import app.gallery.MediaAsset
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse

/** Uploads one asset to the background removal API and turns the response into a processing state. */
class RemoveBackgroundRequest(
    val asset: MediaAsset,
    val label: Int,
    val viewModel: AssetProcessingViewModel,
) : suspend (CoroutineScope) -> AssetProcessingState {

    /**
     * Every exception except cancellation is turned into a Failed state, so the caller receives a
     * state instead of an exception; cancellation is passed on to stop the coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope): AssetProcessingState {
        try {
            // The copy is named from the asset id and label, for example id 42 with label 1 gives
            // 42_removebg_1, so each label of one asset gets its own file.
            val inputUri = viewModel.copyToFile(asset.uri, "${asset.id}_removebg_${label}")
            val part = createImagePart(inputUri.toFile(), "input_image")
            val result = safeApiCall(UploadInputImage(viewModel, part))
            val response = when (result) {
                is CustomResult.Success -> result.data as RemoveBackgroundResponse
                is CustomResult.Error -> {
                    // Prefers the API's error message, then the exception's message, and falls
                    // back to the fixed text API Error.
                    val message = result.errorMessage?.message ?: result.exception.message ?: "API Error"
                    return AssetProcessingState(asset, label, true, Failed(message), error = message)
                }
            }
            val box = response.box
            val rect = if (box != null) toRect(box) else null
            // Fails when no box came back, when toRect gives null, or when the rect is 2 or less
            // wide. A width of 3 is the smallest that passes.
            if (rect == null || rect.width() <= 2) {
                return AssetProcessingState(
                    asset,
                    label,
                    true,
                    Failed("Empty or invalid object detected"),
                    error = "Empty or invalid object detected",
                )
            }
            // A null result here leads to the Failed state below instead of Completed.
            val data = viewModel.buildRemovedImageData(asset.uri, inputUri, response)
            if (data != null) {
                return AssetProcessingState(asset, label, true, Completed, data)
            }
            return AssetProcessingState(
                asset,
                label,
                true,
                Failed("Failed to build removed image data"),
                error = "Failed to build removed image data",
            )
        } catch (cx: CancellationException) {
            // This catch must come before the generic one, because CancellationException is itself
            // an Exception and would otherwise be turned into a Failed state.
            throw cx
        } catch (cx: Exception) {
            val cause = cx.message ?: "Unknown error"
            return AssetProcessingState(asset, label, true, Failed(cause), error = cause)
        }
    }
}
