package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.SelectiveSegmenter
import app.config2.ApiService as BillingRepository
import app.dialog.UndoRedoStacks
import app.editor.core.BaseViewModel
import filter.AdjustFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Selective edit: mask points (auto ones on the segments that the server finds, manual ones placed
 * on the picture), each with its own adjustments; the canvas renders them as one GPUImage filter.
 */
class SelectiveEditorViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    val segmenter: SelectiveSegmenter,
    val savedState: SavedStateHandle,
) : BaseViewModel(apiClient, billingRepository, context, apiService) {

    override fun featureName(): String = "selective_edit"

    val appContext: Context get() = context

    @JvmField
    val mutableUiState = MutableStateFlow(SelectiveEditorUiState())
    val uiState = mutableUiState.asStateFlow()

    /** The adjustments a new point starts with (each at its default) and the menu lists. */
    val adjustmentRanges = MutableStateFlow(selectiveAdjusts())

    /** The server's segments of the picture, once found. */
    val detectedPoints = MutableStateFlow<PointsResult?>(null)

    /** A point was refused because 8 are placed. */
    val limitSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val limitFlow = limitSignal.asSharedFlow()

    /** Whether the selected point's mask is shown over the picture. */
    val maskVisibleFlow = MutableStateFlow(false)

    /** Snapshots after each submitted edit; undoing past the first goes back to [pendingEdit]. */
    @JvmField
    val commandQueue = UndoRedoStacks<SelectiveEditorUndoRedoState>()

    /** The points as the segments first placed them: the state before any edit. */
    @JvmField
    var pendingEdit: SelectiveEditorUndoRedoState? = null

    /** The picture's rect on the canvas when the filter was last built. */
    var lastContentRect: RectF? = null

    private var hideMaskJob: Job? = null

    init {
        viewModelScope.launch { ObserveAutoMaskRequests(this@SelectiveEditorViewModel)() }
        viewModelScope.launch { detectSegments() }
    }

    /** Asks the server for the picture's segments; a failure shows the error popup with a retry. */
    suspend fun detectSegments() {
        val input = savedState.get<Uri>("input_uri") ?: return
        val path = input.path ?: return
        setLoadingState(true)
        when (val result = segmenter.requestSegments(path)) {
            is CustomResult.Success -> detectedPoints.value = PointsResult(result.data)
            is CustomResult.Error -> handleError(result.errorCode, null)
        }
        setLoadingState(false)
    }

    /** Puts [maskPoint] in place of the point with its id, and keeps it selected if it was. */
    fun replaceItem(maskPoint: SelectiveMaskData) {
        var current: SelectiveEditorUiState
        do {
            current = mutableUiState.value
            val points = current.maskPoints.map { if (it.maskId == maskPoint.maskId) maskPoint else it }
            val selected = if (current.selectedMaskPoint?.maskId == maskPoint.maskId) maskPoint else current.selectedMaskPoint
        } while (!mutableUiState.compareAndSet(current, current.copy(maskPoints = points, selectedMaskPoint = selected)))
    }

    /** Records the current points as an undo step. */
    fun submitEdit() {
        val state = uiState.value
        commandQueue.push(SelectiveEditorUndoRedoState(state.maskPoints, state.selectedMaskPoint))
    }

    /** Shows the selected point's mask, and hides it again a second after the last call. */
    fun hideMaskLater() {
        maskVisibleFlow.value = true
        hideMaskJob?.cancel()
        hideMaskJob = viewModelScope.launch {
            delay(1000L)
            maskVisibleFlow.value = false
        }
    }

    /**
     * The filter of all points for a picture shown in [contentRect]: manual points are placed by
     * their position in that rect; the selected point's mask is tinted while the mask is shown.
     */
    fun buildItems(contentRect: RectF): GPUImageFilter {
        lastContentRect = contentRect
        val state = uiState.value
        val entries = state.maskPoints.map { point ->
            val values = point.parameters
            fun value(type: AdjustType) = (values[type.id] as Float?) ?: 0f
            val manual = point as? ManualSelectiveAdjust
            val parameters = FilterParameters(
                value(AdjustType.Brightness), value(AdjustType.Contrast), value(AdjustType.Saturation),
                value(AdjustType.Warmth), value(AdjustType.Vignette), value(AdjustType.Clarity),
                manual != null,
                if (manual != null) (manual.opacity - contentRect.left) / contentRect.width() else 0f,
                if (manual != null) (manual.radius - contentRect.top) / contentRect.height() else 0f,
                manual?.radius2 ?: 0f,
                manual?.anchorColor ?: 0,
                0.3f,
            )
            val showOverlay = maskVisibleFlow.value && point.maskId == state.selectedMaskPoint?.maskId
            SelectiveEditEntry((point as? AutoSelectiveAdjust)?.entity?.maskBitmap, parameters, showOverlay)
        }
        return SelectiveEditFilter(entries)
    }

    /** The adjustments of a point: its range (feather for auto points) and the six colour ones. */
    private fun selectiveAdjusts(): List<AdjustMenuItem> = listOf(
        AdjustMenuItem(AdjustType.Input.id, AdjustFilter.RANGE, R.string.selective_adjust_range,
            R.drawable.selective_editor_range, 0f, 100f, 50f),
        AdjustMenuItem(AdjustType.Brightness.id, AdjustFilter.BRIGHTNESS, R.string.selective_adjust_brightness,
            R.drawable.ic_adjustment_brightness_32),
        AdjustMenuItem(AdjustType.Contrast.id, AdjustFilter.CONTRAST, R.string.selective_adjust_contrast,
            R.drawable.ic_adjustment_contrast_32),
        AdjustMenuItem(AdjustType.Saturation.id, AdjustFilter.SATURATION, R.string.selective_adjust_saturation,
            R.drawable.ic_adjustment_saturation_32),
        AdjustMenuItem(AdjustType.Warmth.id, AdjustFilter.WARMTH, R.string.selective_adjust_warmth,
            R.drawable.ic_adjustment_warmth_32),
        AdjustMenuItem(AdjustType.Vignette.id, AdjustFilter.VIGNETTE, R.string.selective_adjust_vignette,
            R.drawable.ic_adjustment_vignette_32, 0f, 100f, 0f),
        AdjustMenuItem(AdjustType.Clarity.id, AdjustFilter.SHARPNESS, R.string.selective_adjust_clarity,
            R.drawable.ic_adjustment_clarity_32),
    )
}

/** The segments that the server found, for the auto points and the segment list. */
data class PointsResult(val segments: List<segmentation.SegmentEntity>)
