package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.blur.model.BlurFilterItem
import app.config2.ApiClient
import app.config2.BitmapProcessor
import app.config2.encodePng
import app.editor.core.BaseViewModel
import app.imaging.BitmapDecoder
import app.network.safeApiCall
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config2.ApiService as BillingRepository

/**
 * Blur background: the picked picture's subject is cut out by the server's background removal;
 * the picture behind it is blurred with the chosen blur (BlurBgModule's list), at the slider's
 * strength. The blur and subject changes (a mask edited in EditMaskActivity) can be undone.
 */
class BlurBgViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    private val bitmapProcessor: BitmapProcessor,
    private val module: BlurBgModule,
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    private val state = MutableStateFlow(BlurBgUiState())
    val uiState: StateFlow<BlurBgUiState> = state.asStateFlow()

    val source = BlurBgSource()

    /** The saved subject's file (the mask EditMaskActivity edits). */
    var mask: Uri? = null

    private val undoStack = Stack<BlurBgStep>()
    private val redoStack = Stack<BlurBgStep>()

    init {
        viewModelScope.launch { load() }
    }

    override fun featureName(): String = "blur_background"

    /** Reads the picked picture, asks the server for its subject, then makes the blurs' previews. */
    suspend fun load() {
        val file = apiClient.originalFile ?: return
        val original = withContext(Dispatchers.IO) { apiClient.readBitmap(file.absolutePath) } ?: return
        source.imageUri.value = Uri.fromFile(file)
        state.update { it.copy(original = original, items = module.lazyState.value, isLoading = true) }
        val part = Converter.createImagePart(file, "input_image")
        when (val response = safeApiCall { apiService.removeBackground(part) }) {
            is CustomResult.Success -> {
                val cutOut = response.data.outputImage?.let { BitmapDecoder.decode(it) }
                val path = cutOut?.let { bitmapProcessor.encodePng(it) }
                mask = path?.let { Uri.fromFile(File(it)) }
                state.update { it.copy(mask = cutOut, isLoading = false) }
                makeThumbnails(original)
            }

            is CustomResult.Error -> {
                state.update { it.copy(isLoading = false) }
                handleError(response.errorCode, BlurBgRetry)
            }
        }
    }

    /**
     * A small copy of the picture through each blur, saved for the list. They render with
     * OpenGL; where it can't run, the list shows the names alone.
     */
    private suspend fun makeThumbnails(original: Bitmap) {
        val thumbnails = withContext(Dispatchers.Default) {
            runCatching {
                val scale = THUMBNAIL_SIZE / maxOf(original.width, original.height).toFloat()
                val small = Bitmap.createScaledBitmap(
                    original, maxOf(1, (original.width * scale).toInt()), maxOf(1, (original.height * scale).toInt()), true
                )
                module.processor.setImage(small)
                state.value.items.mapNotNull { item ->
                    module.processor.setFilter(item.type.createFilter().apply { setIntensity(item.defaultIntensity) })
                    val path = module.processor.getFilteredBitmap()?.let { bitmapProcessor.encodePng(it) }
                    path?.let { item.id to Uri.fromFile(File(it)) }
                }.toMap()
            }.also { module.processor.release() }.getOrNull()
        } ?: return
        state.update { it.copy(thumbnails = thumbnails) }
    }

    /** Picks a blur (null for none); a step of the history. */
    fun selectFilter(item: BlurFilterItem?) {
        pushStep()
        state.update { it.copy(filter = item?.copy(intensity = item.defaultIntensity)) }
    }

    /** The slider's strength for the chosen blur, shown while dragging. */
    fun updateIntensity(value: Float) {
        state.update { s -> s.copy(filter = s.filter?.copy(intensity = value)) }
    }

    /** The strength at the start of a drag is kept as a step of the history. */
    fun startIntensityChange() {
        pushStep()
    }

    /** Replaces the subject with the one edited at [uri]; a step of the history. */
    suspend fun updateMask(uri: Uri) {
        val bitmap = withContext(Dispatchers.IO) { uri.path?.let { apiClient.readBitmap(it) } } ?: return
        pushStep()
        mask = uri
        state.update { it.copy(mask = bitmap) }
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        redoStack.push(currentStep())
        restore(undoStack.pop())
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        undoStack.push(currentStep())
        restore(redoStack.pop())
    }

    private fun currentStep() = BlurBgStep(state.value.filter, state.value.mask, mask)

    private fun pushStep() {
        undoStack.push(currentStep())
        redoStack.clear()
        updateHistoryFlags()
    }

    private fun restore(step: BlurBgStep) {
        mask = step.maskUri
        state.update { it.copy(filter = step.filter, mask = step.mask) }
        updateHistoryFlags()
    }

    private fun updateHistoryFlags() {
        state.update { it.copy(canUndo = undoStack.isNotEmpty(), canRedo = redoStack.isNotEmpty()) }
    }

    private companion object {
        /** The longer side of a blur's preview, in pixels. */
        const val THUMBNAIL_SIZE = 160f
    }
}
