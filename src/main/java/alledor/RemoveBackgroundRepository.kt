/*
 * Holds the services used to remove a background. requestOutputImage sends a file as input_image
 * and decodes the returned output image. A0 runs processImage on the IO dispatcher, which in turn
 * calls requestOutputImage.
 */
package alledor

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.r0
import app.imaging.BitmapDecoder
import app.auth.ApiService
import app.network.calls.IdRange
import app.util3.Converter
import app.config2.ApiClient
import app.config2.BitmapProcessor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult

class RemoveBackgroundRepository(
    val bitmapProcessor: BitmapProcessor,
    val apiService: ApiService,
    val apiClient: ApiClient,
    imageItemState: ImageItemState,
) : r0(imageItemState) {
    suspend fun requestOutputImage(
        destination: File
    ): Bitmap? {
        val inputImagePart = Converter.createImagePart(
            file = destination,
            partName = "input_image",
        )
        // A success without outputImage gives null, while an error result rethrows its exception,
        // so callers see that failure rather than a null.
        return when (val result = IdRange.safeApiCall { clipOutput(inputImagePart) }){
            is CustomResult.Success -> BitmapDecoder.decode( result.data.outputImage ?: return null)
            is CustomResult.Error -> throw result.exception
        }
    }

    override suspend fun A0(): Uri? = withContext(Dispatchers.IO) { processImage() }
}
