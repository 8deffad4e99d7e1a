/*
 * Applies one restyle to the image as an extension on RestyleViewModel, and serves repeats from
 * the view model's resultImages cache, keyed by request id. On a cache miss it marks the UI state
 * as loading and sends the request through runRequest. It then decodes the returned output image,
 * saves it through apiClient, caches the saved path and publishes that path in the UI state. Empty
 * output, an image that cannot be decoded, or an error result go to handleError with a
 * RestyleStyle for the same request id.
 */
package app.restyle

import app.imaging.BitmapDecoder
import app.request.runRequest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun RestyleViewModel.restyleImage(requestId: String) {
    // A cached id skips the request. A cached empty string, left by a save that returned no path,
    // is shown as an empty path and is not retried.
    if (resultImages.containsKey(requestId)) {
        _uiState.update {
            it.copy(
                restyledImagePath = resultImages[requestId]
                    ?: "", isLoading = false, selectedStyle = requestId
            )
        }
        return
    }

    _uiState.update {
        it.copy(
            isLoading = true,
            selectedStyle = requestId,
            loadingMessageResId = R.string.popup_loading_restyle
        )
    }

    val result = runRequest { submitRestyle(requestId) }

    when (result) {
        is CustomResult.Success -> {
            // imageId is stored before the output is checked, so it is kept even when the output
            // then fails.
            imageId = result.data.imageId

            if (!result.data.outputImage.isNullOrEmpty()) {

                val restyledBitmap = BitmapDecoder.decode(result.data.outputImage)
                    ?: return handleError(1400, RestyleStyle(requestId))
                val path = apiClient.saveBitmap(restyledBitmap)
                // The bitmap is recycled as soon as it is saved, and only its path is kept after
                // that.
                restyledBitmap.recycle()

                // Update result images cache
                resultImages[requestId] = path ?: ""

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        restyledImagePath = path ?: "",
                        selectedStyle = null // Clear loading style
                    )
                }
            } else {
                handleError(
                    1400,
                    RestyleStyle(requestId)
                )
            }
        }

        is CustomResult.Error -> {
            // Loading is cleared before handleError runs, so the error is handled against a state
            // that is no longer loading.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    selectedStyle = null
                )
            }

            handleError(result.errorCode, RestyleStyle(requestId))
        }
    }
}
