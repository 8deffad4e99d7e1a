/*
 * Sends one background-generation request. The image and mask parts go as given, while style and
 * the region and output sizes are each wrapped as a text form field. crop returns whatever
 * apiService.generateBackground returns and does no local image work.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import okhttp3.MultipartBody

class ImageCropper(
    val viewModel: BackgroundGenerationProcessor,
    private val imageUrl: MultipartBody.Part,
    private val style: String,
    private val x: Int,
    private val y: Int,
    private val width: Int,
    private val height: Int,
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val maskUrl: MultipartBody.Part
) {

    /**
     * Field names differ from the property names: width and height go as w and h, and the output
     * sizes go as out_w and out_h.
     */
    suspend fun crop() =
        viewModel.apiService.generateBackground(
            image = imageUrl,
            style = MultipartBody.Part.createFormData("style", style),
            x = MultipartBody.Part.createFormData("x", x.toString()),
            y = MultipartBody.Part.createFormData("y", y.toString()),
            w = MultipartBody.Part.createFormData("w", width.toString()),
            h = MultipartBody.Part.createFormData("h", height.toString()),
            outW = MultipartBody.Part.createFormData("out_w", outputWidth.toString()),
            outH = MultipartBody.Part.createFormData("out_h", outputHeight.toString()),
            mask = maskUrl
        )
}
