package app.removebg

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as BillingRepository
import app.editor.core.BaseViewModel
import app.util3.Converter
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.safeApiCall
import uievent.UiEvent

/**
 * The background removal of a picture picked for a template (DetectAndRemoveBackgroundActivity):
 * the server finds the subject and cuts it out; [processor] makes the template's pictures of it.
 */
class DetectAndRemoveBackgroundViewModel(
    private val processor: RemoveBackgroundProcessor,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    override fun featureName(): String = "templates"

    /** The retry of a failed removal (the error popup's). */
    object Retry : UiEvent

    /** The prepared pictures once the cut-out is made; null until then. */
    val result = MutableStateFlow<RemovedImageData?>(null)

    /** Whether a removal runs. */
    val isLoading = MutableStateFlow(false)

    /** Removes the background of the picture at [uri]; a failed call shows the error popup, whose retry runs it again. */
    fun detectAndRemove(uri: Uri) {
        if (isLoading.value) return
        isLoading.value = true
        viewModelScope.launch {
            val input = uri.path?.let(::File)
            val response = if (input == null) null else safeApiCall { apiService.removeBackground(Converter.createImagePart(input, "input_image")) }
            when (response) {
                is CustomResult.Success -> processor.processResponse(uri, uri, response.data)?.let { result.value = it } ?: handleError(1400, Retry)
                is CustomResult.Error -> handleError(response.errorCode, Retry)
                null -> handleError(1400, Retry)
            }
            isLoading.value = false
        }
    }
}
