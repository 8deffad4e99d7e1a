package app.restyle

import android.net.Uri
import app.network.createImagePart
import app.storage.inputImageFile

/**
 * Builds the multipart form and calls the restyle API.
 */
internal suspend fun RestyleViewModel.submitRestyle(styleName: String): Any? {
    val id = imageId
    val useFile = id.isNullOrEmpty()
    // Without an uploaded image id the picture itself is sent
    val imagePart = if (useFile) {
        // Throws when no image id exists and "input_uri" is missing from saved state.
        val inputUri = requireNotNull(savedStateHandle.get<Uri>("input_uri"))
        // The input must be prepared before inputImageFile() is read into the part.
        dispatchers.prepareInput("restyle", inputUri, null)
        createImagePart(inputImageFile(), "input_image")
    } else {
        null
    }
    val imageIdPart = if (!imageId.isNullOrEmpty()) hr.e0_2.g("image_id", imageId ?: "") else null
    val stylePart = hr.e0_2.g("style_id", styleName)
    // When an image id is present, no image part is sent.
    return apiService.restyleImage(imagePart, imageIdPart, stylePart)
}
