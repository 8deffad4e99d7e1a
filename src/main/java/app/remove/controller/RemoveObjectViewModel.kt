/*
 * Holds the remove object screen's state and runs its background work in viewModelScope. Four
 * flows carry results to the activity: screenState for one-off screen states, maskState for
 * control flags, events for removed mask ids and bitmapState for the preview. Each erase is pushed
 * as an EditStep onto the history's undo stack. Undo and redo move steps between the two stacks,
 * and sessionId and imageId read the top step. Construction starts image preparation, suggestion
 * observing and settings loading straight away.
 */
package app.remove.controller

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.config2.ApiClient
import app.config2.ApiService as EditorDataSource
import core.EditHistory
import core.SessionStore
import edits.EditStep
import app.editor.core.BaseViewModel as BaseEditorViewModel
import core.EditorConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.edit.upload.ImageSaver
import screenstate.Erased
import screenstate.Idle
import screenstate.NoNetwork
import screenstate.ScreenState
import app.auth.ApiService
import ixvelio.app.remove.network.model.EraseObjectResponse
import stacks.StackUtils
import tracking.AnalyticsEvents
import app.fenraro.ToolsMode
import removal.LoadObjectsEvent
import removal.SubmitRemovalEvent
import app.watermark2.AppUtils

class RemoveObjectViewModel(
    val repository: ApiClient,
    dataSource: EditorDataSource,
    context: Context,
    settings: ApiService,
    val store: SessionStore,
    val history: EditHistory,
    private val savedState: SavedStateHandle,
    val tracker: ImageSaver
) : BaseEditorViewModel(repository, dataSource, context, settings) {

    /**
     * Holds the running undo; a new undo cancels it before starting its own.
     */
    var job: Job? = null
    /**
     * Fallback for sessionId and imageId while the history has no edits; null reads as an empty
     * string.
     */
    var lastSessionId: String? = null

    override fun featureName(): String = "remove_object"

    var ready: Boolean = true
    /** Until the first scan is done (its event is sent once). */
    var isFirstScan: Boolean = true
    /**
     * Ids of the erases still applied, in order; it is a list, so repeats are possible, and toSet
     * folds them when the ids are emitted.
     */
    val pendingIds = mutableListOf<String>()

    /**
     * A StateFlow skips values equal to its current one, so the collector sets this back to Idle
     * after each state.
     */
    val screenState = MutableStateFlow<ScreenState>(Idle)
    val maskState = MutableStateFlow<RemoveObjectUiModel>(RemoveObjectUiModel())

    // Ids of all masks removed so far
    val events = MutableSharedFlow<Set<String>>()
    /**
     * There is no replay: a collector that subscribes later misses earlier sets, and with no
     * collector an emit is dropped.
     */
    val idsFlow = events.asSharedFlow()

    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmapFlow = bitmapState.asStateFlow()

    /**
     * The three launches run concurrently; nothing orders image preparation, suggestion observing
     * and settings loading.
     */
    init {
        loadInitialState()
        viewModelScope.launch {
            observeSuggestions()
        }
        viewModelScope.launch {
            loadSettings()
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no input_uri.
     */
    val inputUri: Uri
        get() = requireNotNull(savedState.get<Uri>("input_uri"))

    /**
     * Records a finished erase: the new step goes on the undo stack, redo history is dropped, and
     * the erased ids join pendingIds before the flags and the Erased state are sent.
     */
    suspend fun applyEraseResult(
        response: EraseObjectResponse,
        selectedIds: ArrayList<String>,
        isTransparent: Boolean,
        isProcess: Boolean
    ) {
        // A missing sessionId becomes an empty string; the seventh argument is true only when
        // resultSessionId is neither null nor empty.
        val step = EditStep(
            response.editedImage?.image,
            response.editedImage?.mask,
            response.sessionId ?: "",
            response.resultSessionId,
            response.editedImage?.imageId,
            selectedIds,
            !response.resultSessionId.isNullOrEmpty(),
            isProcess,
            isTransparent
        )
        history.undoStack.push(step)
        // A new edit makes the undone steps unreachable, so redo is emptied before canRedo is read
        // below.
        history.redoStack.clear()
        pendingIds.addAll(selectedIds)
        // toSet takes a snapshot, so later changes to pendingIds do not alter the emitted value.
        events.emit(pendingIds.toSet())
        maskState.update {
            it.copy(
                canUndo = history.canUndo(),
                canRedo = history.canRedo()
            )
        }
        setScreenState(Erased)
    }

    fun updatePreviewBitmap(bitmap: Bitmap?) {
        // Only a non-null bitmap is logged, resized to the editor's maximum size and published;
        // null leaves the preview unchanged.
        if (bitmap != null) {
            val message = "RemoveObj: updatePreviewBitmap: ${bitmap.width}x${bitmap.height}"
            val logger = Logger.tree
            logger.tag("LogService")
            logger.debug(message)
            val maxSize = EditorConfig.maxImageSize()
            val resized = repository.resizeBitmap(bitmap, maxSize)
            bitmapState.update { resized }
        }
    }

    fun setScreenState(state: ScreenState) {
        screenState.update { state }
    }

    fun submitRemoval(
        selectedIds: List<String>,
        selectedObjects: List<String>,
        mask: Bitmap?,
        autoMask: Bitmap?,
        isTransparent: Boolean,
        isProcess: Boolean,
    ) {
        // The analytics label is AutoAI when no brush mask is given and Brush otherwise; the erase
        // itself runs asynchronously.
        AnalyticsEvents.removeObject(imageId, sessionId, selectedObjects, if (mask == null) "AutoAI" else "Brush").log()
        viewModelScope.launch {
            eraseObject(
                this@RemoveObjectViewModel,
                mask,
                autoMask,
                selectedIds,
                isTransparent,
                isProcess
            )
        }
    }

    /**
     * With edits, both ids come from the top undo step; without edits, they come from
     * lastSessionId, and a missing value reads as an empty string.
     */
    val sessionId: String
        get() = if (history.hasEdits()) {
            StackUtils.peekOrNull(history.undoStack)?.sessionId ?: ""
        } else {
            lastSessionId ?: ""
        }

    val imageId: String
        get() = if (history.hasEdits()) {
            StackUtils.peekOrNull(history.undoStack)?.imageId ?: ""
        } else {
            lastSessionId ?: ""
        }

    /**
     * Only isLoading is reset; the other maskState fields keep their values.
     */
    fun clearSelection() {
        maskState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * UndoJob also calls this when the last edit is undone, so the image is prepared again.
     */
    fun loadInitialState() {
        viewModelScope.launch {
            prepareImage()
        }
    }

    fun loadDetectedObjects() {
        val images = maskState.value.detectedObjects
        // If detected objects are already present, the call ends here, so a repeat request does
        // not rescan.
        if (images != null && images.isNotEmpty()) {
            return
        }
        val isOnline: Boolean = AppUtils.isNetworkAvailable(context)
        if (!isOnline) {
            setScreenState(NoNetwork)
            return
        }

        // The scan gets the current time in milliseconds as its id.
        val id = System.currentTimeMillis().toDouble()
        viewModelScope.launch {
            startLoad(id)
        }
    }

    /**
     * coroutineScope suspends until everything started inside it has finished, so callers wait for
     * the whole task.
     */
    private suspend fun prepareImage() = coroutineScope { LoadEditorImageTask() }

    private suspend fun loadSettings() = coroutineScope { app.remove.controller.loadSettings(this@RemoveObjectViewModel) }

    private suspend fun observeSuggestions() = coroutineScope {
        app.remove.controller.observeSuggestions(this@RemoveObjectViewModel)
    }

    private suspend fun startLoad(id: Double) = coroutineScope {
        ScanObjectsCoroutine(this@RemoveObjectViewModel, id).run()
    }

    /**
     * UndoJob calls this with the image of the step that becomes the top of the undo stack.
     */
    suspend fun startCoroutine(image: String) = coroutineScope { LoadSourceBitmapTask(image) }

    private suspend fun eraseObject(
        vm: RemoveObjectViewModel,
        mask: Bitmap?,
        autoMask: Bitmap?,
        selectedIds: List<String>,
        isTransparent: Boolean,
        isProcess: Boolean
    ) = coroutineScope {
        app.remove.controller.eraseObject(vm, mask, autoMask, selectedIds, isTransparent, isProcess)
    }
    /** The erase result's picture becomes the preview. */
    fun applyResultData(bitmap: Bitmap?) {
        updatePreviewBitmap(bitmap)
    }

    /** The Remove button: the screen sends what is picked and drawn (SubmitRemovalEvent). */
    fun onRemoveClick() {
        sendEvent(SubmitRemovalEvent)
    }

    /** Auto AI lists the detected objects, loading them first; the brush draws the mask. */
    fun selectTool(mode: ToolsMode) {
        maskState.update { it.copy(isAutoAiModeEnabled = mode == ToolsMode.AUTO_AI) }
        if (mode == ToolsMode.AUTO_AI) {
            sendEvent(LoadObjectsEvent)
        }
    }

    /** Stores the super erase switch; the stored settings flow back into maskState (loadSettings). */
    fun setSuperEraseEnabled(enabled: Boolean) {
        viewModelScope.launch { AppUtils.setSuperEraseEnabled(enabled) }
    }

    fun updateHasSelection(hasSelection: Boolean) {
        maskState.update { it.copy(hasSelection = hasSelection) }
    }

    /** Saves the result with the restored parts ([restoreBitmap]) drawn over it. */
    suspend fun saveImage(quality: ExportQuality, restoreBitmap: Bitmap?) {
        SaveEditedImageTask(quality, restoreBitmap)
    }

    /** Takes back the last erase; at most one undo runs at a time. */
    fun undo() {
        if (history.canUndo()) {
            job?.cancel()
            job = viewModelScope.launch { UndoJob(this@RemoveObjectViewModel).run() }
        }
    }

    /** Applies the last undone erase again. */
    fun redo() {
        // Unlike undo, the redo coroutine is not kept in job, so undo does not cancel it.
        if (history.canRedo()) {
            viewModelScope.launch { UndoStackPopTask() }
        }
    }
}
