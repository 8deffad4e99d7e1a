/*
 * Sends the file as input_image with the zoom factor as text, calling the pro or the standard
 * enhancement according to the premium check.
 */
package alledor

import app.watermark2.AppUtils
import app.util3.Converter
import okhttp3.MultipartBody
import app.network.result.ImageResult
import java.io.File

suspend fun ZoomRepository.zoomFactor(
    scale: Int?,
    file: File
): ImageResult {
    val premium: Boolean = AppUtils.isPremiumUser()
    // A null scale is sent as the text null.
    val factor = MultipartBody.Part.createFormData("zoom_factor", "$scale")
    val image = Converter.createImagePart(
        file=file,
        partName="input_image",
    )
    val result: ImageResult = if (premium == true) apiService.enhanceProImage(factor, image, null, null) else
        apiService.enhanceImage(factor, image, null, null)
    return result
}
