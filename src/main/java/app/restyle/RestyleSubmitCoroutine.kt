package app.restyle

import android.net.Uri
import androidx.core.net.toFile
import app.network.result.ImageResult
import app.util3.Converter
import okhttp3.MultipartBody

/**
 * Builds the multipart form and calls the restyle API.
 */
internal suspend fun RestyleViewModel.submitRestyle(styleName: String): ImageResult {
    val id = imageId
    val useFile = id.isNullOrEmpty()
    // Without an uploaded image id the picture itself is sent
    val imagePart = if (useFile) {
        // Throws when no image id exists and "input_uri" is missing from saved state.
        val inputUri = requireNotNull(savedStateHandle.get<Uri>("input_uri"))
        // The input must be prepared before its file is read into the part.
        val inputImage = requireNotNull(dispatchers.saveImage("restyle", inputUri, null))
        Converter.createImagePart(inputImage.toFile(), "input_image")
    } else {
        null
    }
    val imageIdPart = if (!imageId.isNullOrEmpty()) MultipartBody.Part.createFormData("image_id", imageId ?: "") else null
    val stylePart = MultipartBody.Part.createFormData("style_id", styleName)
    // When an image id is present, no image part is sent.
    return apiService.restyleImage(imagePart, imageIdPart, stylePart)
}
