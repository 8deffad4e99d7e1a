package alledor

import android.graphics.Bitmap
import androidx.core.app.r0
import app.auth.ApiService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import multipart.createMultipartPart
import network.safeApiCall
import app.config2.ApiClient
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.CustomResult

internal class StyleTransferViewModel(
    val imageRepository: ApiClient,
    val styleApi: ApiService,
    params: StyleTransferParams
) : r0(params) {

    override suspend fun A0(): Any =
        withContext(Dispatchers.IO, BitmapToUriSuspendLambda(this, null))

    suspend fun transferStyle(
        styleId: String,
        file: File
    ): Bitmap? {
        // The file is sent under the form field "input_image".
        val multipart = createMultipartPart(file, "input_image")
        // An empty style id falls back to the first available effect
        val resolvedStyleId = if (styleId.isNotEmpty()) styleId else fetchStyleId()
        val result = safeApiCall(
            AnimeRequestSuspendLambda(
                this,
                multipart,
                hr.f0_2.g("style", resolvedStyleId),
                hr.f0_2.g("run_config", "super"),
                hr.f0_2.g("n_results", "1"),
                null
            )
        )
        // A failed call is rethrown, so null only means a successful response without an output
        // image.
        return when (result) {
            is CustomResult.Success -> {
                val animeResponse: AnimeResponse = result.data
                animeResponse.outputImage?.let { kn.e0_2.O(it) }
            }

            is CustomResult.Error -> {
                throw result.exception
            }
        }
    }

    /**
     * Returns an empty string when the style list has no data or yields no effect.
     */
    suspend fun fetchStyleId(): String {
        val styles = styleApi.fetchStyles()
        val effect: AnimeEffect? = styles.data?.let { kn.o_2.n0(it) }
        return effect?.styleId ?: ""
    }

}
