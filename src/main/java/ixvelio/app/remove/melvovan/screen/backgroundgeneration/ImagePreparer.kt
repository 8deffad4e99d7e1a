/*
 * Forwards an input image part and a mask part unchanged to apiService.enhanceBackground and
 * returns its result.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import okhttp3.MultipartBody

class ImagePreparer(
    private val viewModel: BackgroundGenerationProcessor,
    private val inputImage: MultipartBody.Part,
    private val maskImage: MultipartBody.Part
) {

    suspend fun prepare() = viewModel.apiService.enhanceBackground(inputImage, maskImage)
}
