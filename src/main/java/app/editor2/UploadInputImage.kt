package app.editor2

import okhttp3.MultipartBody

/** Sends the prepared input image to the background removal API. */
class UploadInputImage(val viewModel: AssetProcessingViewModel, val inputImage: MultipartBody.Part) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The result is returned untyped; the caller wraps this call in safeApiCall to get a
        // CustomResult.
        return viewModel.api.removeBackground(inputImage)
    }
}
