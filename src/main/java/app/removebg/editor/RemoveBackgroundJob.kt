/*
 * Runs one background-removal pass for a view model. It shows a loading message, saves the picked
 * image, publishes the original bitmap and its path, and uploads the file. On success it decodes
 * and stores the returned mask. Each response branch clears progressLoading, and failures go to
 * handleError with code 1400.
 */
package app.removebg.editor

import android.net.Uri
import app.config2.encodePng
import app.imaging.BitmapDecoder
import app.network.safeApiCall
import app.ui.state.UiEventString
import app.util3.Converter
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class RemoveBackgroundJob(
    private val viewModel: RemoveBackgroundViewModel,
    private val imageUri: Uri
) {
    suspend fun run() {
        val task = viewModel.uiState
        // The message is set before saving, so the loading popup covers both the save and the
        // upload.
        task.update {
            it.copy(
                progressLoading = UiEventString(R.string.popup_loading_processing_remove_background)
            )
        }
        viewModel.removeBackgroundApi.saveImage(
            "remove_background",
            imageUri,
            null
        )
        // These are read only after saveImage returns. The editing bitmap and path start out as
        // the same bitmap and file as the original, giving later edits a base.
        val originalBitmap = viewModel.apiClient.originalBitmap()
        val originalBitmapFile = viewModel.apiClient.originalBitmapPath()
        task.update {
            it.copy(
                originalBitmapFilePath = originalBitmapFile,
                editingBitmap = originalBitmap,
                editingBitmapPath = originalBitmapFile
            )
        }
        // The multipart form field is named input_image and carries the original image file from
        // the api client.
        val imagePart = Converter.createImagePart(
            viewModel.apiClient.originalImageFile(),
            "input_image"
        )

        when (val response = safeApiCall {
            viewModel.apiService.removeBackground(imagePart)
        }) {
            is CustomResult.Success -> {
                // With no output image the job clears loading, reports an error and stops; the
                // original bitmap stays in state and no mask fields are set.
                val outputBase64 = response.data.outputImage
                val outputBitmap = outputBase64?.let { BitmapDecoder.decode(it) }
                if (outputBitmap == null) {
                    task.update {
                        it.copy(progressLoading = null)
                    }
                    viewModel.handleError(1400, RemoveBackgroundErrorAction)
                    return
                }
                // The decoded mask is written as a PNG. Its one path is stored as both the
                // original and the editing mask path.
                val outputBitmapPath = viewModel.imageStore.encodePng(
                    outputBitmap
                )
                task.update {
                    // The response box and obj are copied unchanged into originalRect and
                    // originalLabel in the same update that clears loading.
                    it.copy(
                        originalMaskBitmapFilePath = outputBitmapPath,
                        editingMaskBitmap = outputBitmap,
                        editingMaskBitmapPath = outputBitmapPath,
                        progressLoading = null,
                        originalRect = response.data.box,
                        originalLabel = response.data.obj
                    )
                }
            }

            is CustomResult.Error -> {
                // A failed call gets the same cleanup and error code as an empty output, so the UI
                // sees a single failure path.
                task.update {
                    it.copy(progressLoading = null)
                }
                viewModel.handleError(1400, RemoveBackgroundErrorAction)
            }
        }
    }
}
