package app.enhance.ui

import alledor.ZoomRepository
import alledor.zoomFactor
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.auth.SheetAction
import app.config2.ApiClient
import app.config2.RemoteConfigManager
import app.editor.core.BaseViewModel
import app.imaging.BitmapDecoder
import app.model.SelectionItem
import app.watermark2.AppUtils
import enhance.AdditionalFace
import enhance.EnhanceState
import enhance.OriginalImageSelection
import java.io.File
import app.util3.Converter
import ixvelio.app.remove.network.model.AdditionFaceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import uievent.UiEvent
import app.config2.ApiService as BillingRepository

/**
 * Enhance photo: the picked picture is upscaled by the server at the chosen zoom factor (2x, or
 * 4x for premium users) and shown before/after; each factor's result is kept, so going back to a
 * factor shows it again without a new call.
 */
class EnhanceViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    val zoomRepository: ZoomRepository
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    override fun featureName(): String = "enhance_image"

    /** Path of the picture as it is sent (the "before" side); null until loadBitmap has run. */
    private val _beforeImage = MutableStateFlow<String?>(null)
    val beforeImage: StateFlow<String?> = _beforeImage.asStateFlow()

    /** The enhance in progress, its result or its failure. */
    private val _enhanceState = MutableStateFlow<EnhanceState>(EnhanceState.Idle)
    val enhanceState: StateFlow<EnhanceState> = _enhanceState.asStateFlow()

    /** Faces found in the picture, beside the whole image in the faces list. */
    private val _faces = MutableStateFlow<List<AdditionalFace>>(emptyList())
    val faces: StateFlow<List<AdditionalFace>> = _faces.asStateFlow()

    /** The zoom factor of the result shown. */
    private val _zoomFactor = MutableStateFlow(2)
    val zoomFactor: StateFlow<Int> = _zoomFactor.asStateFlow()

    /** Whether the faces list takes taps; not while an enhance runs. */
    private val _selectable = MutableStateFlow(true)
    val selectable: StateFlow<Boolean> = _selectable.asStateFlow()

    /** What the slider compares: the whole image or one face. */
    var selection: SelectionItem = OriginalImageSelection
        private set

    /** The faces the server found in the picture; each is enhanced by FacesAdditionLambda. */
    @JvmField
    var faceResponses: List<AdditionFaceResponse> = emptyList()

    /** Result path of each zoom factor. */
    private val results = mutableMapOf<Int, String>()

    private var enhanceJob: Job? = null

    /**
     * Writes the picture at [uri] to a file for the upload, its longer side at most the upload
     * size of the user's tier (enhance config; 1200 when unset), and shows it as the "before"
     * side. Null when there is no picture or it can't be read.
     */
    suspend fun loadBitmap(uri: Uri?): File? {
        if (uri == null) return null
        val config = RemoteConfigManager.enhanceImageConfig
        val uploadSize = if (AppUtils.isPremiumUser()) {
            config.premiumUploadImageSize ?: 1200
        } else {
            config.standardUploadImageSize ?: 1200
        }
        val file = apiClient.resizeTo(uri, uploadSize, apiClient.createTempFile()) ?: return null
        _beforeImage.value = file.path
        return file
    }

    /**
     * Shows the result of [zoom], enhancing the picture at that factor when it has none yet (the
     * retry of a failed enhance takes this way too).
     */
    fun reloadPage(zoom: Int) {
        _zoomFactor.value = zoom
        results[zoom]?.let {
            enhanceJob?.cancel()
            _selectable.value = true
            _enhanceState.value = EnhanceState.Result(zoom, it)
            return
        }
        enhanceJob?.cancel()
        enhanceJob = viewModelScope.launch {
            // The upload waits until the picture has been loaded.
            val input = File(_beforeImage.filterNotNull().first())
            _selectable.value = false
            _enhanceState.value = EnhanceState.Loading(zoom, null)
            val result = safeApiCall { zoomRepository.zoomFactor(zoom, input) }
            _selectable.value = true
            when (result) {
                is CustomResult.Success -> {
                    val path = withContext(Dispatchers.IO) {
                        result.data.outputImage?.let { BitmapDecoder.decode(it) }
                            ?.let { apiClient.saveBitmap(it, null, Bitmap.CompressFormat.PNG) }
                    }
                    if (path == null) {
                        _enhanceState.value = EnhanceState.Failed(zoom)
                        handleError(1400, EnhanceRetry(zoom))
                    } else {
                        results[zoom] = path
                        _enhanceState.value = EnhanceState.Result(zoom, path)
                        if (faceResponses.isEmpty()) findFaces(input)
                    }
                }
                is CustomResult.Error -> {
                    _enhanceState.value = EnhanceState.Failed(zoom)
                    handleError(result.errorCode, EnhanceRetry(zoom))
                }
            }
        }
    }

    /** Asks the server for the faces of the picture sent, then enhances each (FacesAdditionLambda). */
    private suspend fun findFaces(input: File) {
        val result = safeApiCall { apiService.detectFaces(Converter.createImagePart(input, "input_image")) }
        if (result !is CustomResult.Success) return
        faceResponses = listOf(result.data)
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = FacesAdditionLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Adds an enhanced face to the faces list. */
    fun addFace(face: AdditionalFace) {
        _faces.update { it + face }
    }

    /** The slider compares [item] from now on. */
    fun setSelection(item: SelectionItem) {
        selection = item
    }

    /** The enhance call's progress: sent (PRIMARY), its reply arriving (SECONDARY). */
    fun showLoading(action: SheetAction) {
        val state = _enhanceState.value
        if (state is EnhanceState.Loading) {
            _enhanceState.value = state.copy(stage = action)
        }
    }

    /** The result to save: the shown zoom factor's picture; null while there is none. */
    suspend fun buildResult(): Uri? {
        val path = results[_zoomFactor.value] ?: return null
        return Uri.fromFile(File(path))
    }

    /** Deletes the uploaded copy (the results stay: the saved one is handed on). */
    override fun deleteTempFiles() {
        _beforeImage.value?.let { File(it).delete() }
    }
}

/** The retry of a failed enhance at [zoom]. */
data class EnhanceRetry(val zoom: Int) : UiEvent
