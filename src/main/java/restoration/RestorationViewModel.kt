package restoration

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.edit.upload.ImageSaver
import app.editor.core.BaseViewModel
import app.imaging.BitmapDecoder
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.safeApiCall
import retrofit2.HttpException
import app.config2.ApiService as BillingRepository

/**
 * Restoration of an old photo: the picture at "input_uri", sized for the user's tier, goes to the
 * server's retouch; the restored picture is kept as the result.
 */
class RestorationViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    private val savedStateHandle: SavedStateHandle,
    private val imageSaver: ImageSaver
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    override fun featureName() = "restoration"

    /** Throws when the screen was opened without "input_uri". */
    private val inputUri: Uri get() = requireNotNull(savedStateHandle.get<Uri>("input_uri"))

    val uiState = MutableStateFlow(RestorationUiState(originalUri = inputUri))

    /** The mode option (image or video restoration); only image restoration is served, so it stays hidden. */
    val optionVisible = MutableStateFlow(false)

    init {
        restore()
    }

    fun retry() = restore()

    private fun restore() {
        if (uiState.value.isLoading) return
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val result = safeApiCall {
                // The picture is scaled to the free or premium restoration size before it is sent.
                val input = requireNotNull(imageSaver.saveImage(featureName(), inputUri, null))
                uiState.update { it.copy(originalPath = input.toFile().path) }
                val response = apiService.retouchImage(Converter.createImagePart(input.toFile(), "image"), null, null)
                if (!response.isSuccessful) throw HttpException(response)
                requireNotNull(response.body())
            }
            val bitmap = (result as? CustomResult.Success)?.data?.outputImage?.let { BitmapDecoder.decode(it) }
            val path = bitmap?.let { apiClient.saveBitmap(it) }
            bitmap?.recycle()
            uiState.update { it.copy(isLoading = false, imagePath = path ?: it.imagePath) }
            // A failed call, or a reply without a picture, shows the error with a retry.
            if (path == null) handleError((result as? CustomResult.Error)?.errorCode ?: 1400, RestorationRetryEvent)
        }
    }
}
