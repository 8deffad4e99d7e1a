package app.enhance.ui

import android.graphics.Bitmap
import app.imaging.BitmapDecoder
import app.util3.Converter
import app.watermark2.AppUtils
import enhance.AdditionalFace
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.safeApiCall
import okhttp3.MultipartBody

/**
 * Enhances the face [faceId] of the picture sent ("before") through the server's face call and
 * adds it to the faces list; premium users may pick it, free users see it locked. A failed call
 * adds nothing.
 */
class FaceAdditionWorker(
    private val viewModel: EnhanceViewModel,
    private val faceId: String,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val input = File(viewModel.beforeImage.value ?: return)
        val result = safeApiCall {
            viewModel.apiService.enhanceFace(
                Converter.createImagePart(input, "input_image"),
                MultipartBody.Part.createFormData("face_id", faceId),
            )
        }
        val face = (result as? CustomResult.Success)?.data?.outputImage?.let { BitmapDecoder.decode(it) } ?: return
        val path = viewModel.apiClient.saveBitmap(face, null, Bitmap.CompressFormat.PNG) ?: return
        viewModel.addFace(AdditionalFace(faceId.toInt(), path, AppUtils.isPremiumUser()))
    }
}
