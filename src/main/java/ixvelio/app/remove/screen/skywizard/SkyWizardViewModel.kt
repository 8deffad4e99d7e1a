package ixvelio.app.remove.screen.skywizard

import alledor.SkyWizard
import alledor.SkyWizardRepository
import alledor.clip
import alledor.release
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.BaseViewModel
import app.imaging.BitmapDecoder
import app.network.safeApiCall
import app.util3.Converter
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import app.config2.ApiService as BillingRepository

/** What the sky wizard shows: the picture, the skies offered, the one chosen and the picture made with it. */
data class SkyWizardUiState(
    val inputUri: Uri? = null,
    val backgrounds: List<String> = emptyList(),
    val selected: String? = null,
    val resultUri: Uri? = null,
    val isLoading: Boolean = false,
)

/**
 * Sky wizard: the server finds the sky of the picked picture (its mask) and offers skies; the
 * chosen sky is drawn where the mask is white, the rest of the picture kept.
 */
class SkyWizardViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    private val repository = SkyWizardRepository(apiService)
    private val state = MutableStateFlow(SkyWizardUiState())
    val uiState: StateFlow<SkyWizardUiState> = state.asStateFlow()

    /** The server's sky mask of the picture (white for sky); null until it has come. */
    private var skyMask: Bitmap? = null

    /** The sky being put into the picture; a newer choice cancels it. */
    private var replaceJob: Job? = null

    init {
        viewModelScope.launch { load() }
    }

    override fun featureName(): String = "sky_wizard"

    private suspend fun load() {
        val file = apiClient.originalFile ?: return
        state.update { it.copy(inputUri = Uri.fromFile(file), isLoading = true) }
        when (val skies = safeApiCall { repository.release() }) {
            is CustomResult.Success -> state.update { it.copy(backgrounds = skies.data.data.orEmpty()) }
            is CustomResult.Error -> handleError(skies.errorCode, null)
        }
        state.update { it.copy(isLoading = false) }
    }

    /** Puts the sky at [url] into the picture; a failure shows the error, whose retry tries again. */
    fun selectBackground(url: String) {
        val inputUri = state.value.inputUri ?: return
        state.update { it.copy(selected = url, isLoading = true) }
        replaceJob?.cancel()
        replaceJob = viewModelScope.launch {
            val result = replaceSky(inputUri, url)
            state.update { it.copy(resultUri = result ?: it.resultUri, isLoading = false) }
        }
    }

    private suspend fun replaceSky(inputUri: Uri, url: String): Uri? {
        val picture = withContext(Dispatchers.IO) { inputUri.path?.let { apiClient.readBitmap(it) } } ?: return null
        val mask = skyMask ?: when (val response = safeApiCall { repository.clip(Converter.createImagePart(File(inputUri.path!!), "input_image")) }) {
            is CustomResult.Success -> response.data.outputImage?.let { BitmapDecoder.decode(it) }?.also { skyMask = it }
            is CustomResult.Error -> {
                handleError(response.errorCode, SkyWizard(inputUri, url))
                return null
            }
        } ?: return null
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val sky = (context.imageLoader.execute(request) as? SuccessResult)?.drawable as? BitmapDrawable
        if (sky == null) {
            handleError(1400, SkyWizard(inputUri, url))
            return null
        }
        val made = withContext(Dispatchers.Default) { compose(picture, mask, sky.bitmap) }
        val path = withContext(Dispatchers.IO) { apiClient.saveBitmap(made) } ?: return null
        return Uri.fromFile(File(path))
    }

    /** The picture with [sky] (stretched to its size) where [mask] is white, in proportion to its grey. */
    private fun compose(picture: Bitmap, mask: Bitmap, sky: Bitmap): Bitmap {
        val w = picture.width
        val h = picture.height
        val pixels = IntArray(w * h).also { picture.getPixels(it, 0, w, 0, 0, w, h) }
        val weights = IntArray(w * h).also { Bitmap.createScaledBitmap(mask, w, h, true).getPixels(it, 0, w, 0, 0, w, h) }
        val skies = IntArray(w * h).also { Bitmap.createScaledBitmap(sky, w, h, true).getPixels(it, 0, w, 0, 0, w, h) }
        val out = IntArray(w * h) { i ->
            val m = Color.red(weights[i]) / 255f
            fun mix(a: Int, b: Int) = (a + (b - a) * m).roundToInt()
            val p = pixels[i]
            val s = skies[i]
            Color.argb(Color.alpha(p), mix(Color.red(p), Color.red(s)), mix(Color.green(p), Color.green(s)), mix(Color.blue(p), Color.blue(s)))
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }
}
