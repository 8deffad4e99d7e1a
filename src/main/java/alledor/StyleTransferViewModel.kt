/*
 * Sends an image file to a style-transfer endpoint and decodes the returned image. transferStyle
 * resolves the style id, falling back to fetchStyleId when the caller passes an empty one. It then
 * wraps the upload in safeApiCall and maps the result: success yields a bitmap or null, and an
 * error is rethrown.
 */
package alledor

import android.graphics.Bitmap
import androidx.core.app.r0
import app.auth.ApiService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.imaging.BitmapDecoder
import app.util3.Converter
import network.safeApiCall
import okhttp3.MultipartBody
import app.config2.ApiClient
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.CustomResult

class StyleTransferViewModel(
    val imageRepository: ApiClient,
    val styleApi: ApiService,
    params: StyleTransferInput
) : r0(params) {

    override suspend fun A0(): Any? =
        withContext(Dispatchers.IO) { bitmapToUri() }

    suspend fun transferStyle(
        styleId: String,
        file: File
    ): Bitmap? {
        val multipart = Converter.createImagePart(file, "input_image")
        // An empty style id falls back to the first available effect
        val resolvedStyleId = if (styleId.isNotEmpty()) styleId else fetchStyleId()
        val result = safeApiCall {
            styleApi.generateAnime(
                multipart,
                MultipartBody.Part.createFormData("style", resolvedStyleId),
                MultipartBody.Part.createFormData("run_config", "super"),
                MultipartBody.Part.createFormData("n_results", "1")
            )
        }
        return when (result) {
            is CustomResult.Success -> {
                val animeResponse: AnimeResponse = result.data
                // Yields null when the response carries no output image.
                animeResponse.outputImage?.let { BitmapDecoder.decode(it) }
            }

            is CustomResult.Error -> {
                throw result.exception
            }
        }
    }

    suspend fun fetchStyleId(): String {
        val styles = styleApi.fetchStyles()
        val effect: AnimeEffect? = styles.data?.let { it.firstOrNull() }
        // Returns an empty string when the style list is null or empty, and transferStyle then
        // sends that as the style field.
        return effect?.styleId ?: ""
    }

}
