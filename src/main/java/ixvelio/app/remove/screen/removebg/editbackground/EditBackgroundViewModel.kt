/*
 * Holds the edit-background screen's state in uiState, along with the undo/redo history of the
 * user's background choices. Setters such as setBackground and setOpacity change uiState and
 * record a snapshot through pushHistory. Undo and redo move snapshots between the two stacks, and
 * restore copies the top one back into uiState. Reading the cut-out and saving run as
 * viewModelScope coroutines that receive this view model and write their results into uiState.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import analytics.Tracking
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.editor.core.SubscriptionViewModel
import app.config2.ApiClient
import app.config2.BitmapProcessor
import app.config2.ApiService as PurchaseRepository
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.ApiService
import app.util.peekOrNull

class EditBackgroundViewModel(
    configRepository: ApiClient,
    purchaseRepository: PurchaseRepository,
    val appContext: Context,
    val apiService: ApiService,
    val repository: BitmapProcessor
) : SubscriptionViewModel(
    configRepository,
    purchaseRepository,
    appContext,
    apiService
) {
    /**
     * The code here changes it only through update with copy, so each change yields a new state
     * object for collectors.
     */
    val uiState: MutableStateFlow<EditBackgroundState> = MutableStateFlow(EditBackgroundState())

    // Undo and Redo stacks to store the edit history
    val undoStack = Stack<EditSnapshot>()
    /**
     * Pushing a new snapshot clears redoStack, so redo works only right after undo. The top of
     * undoStack is the snapshot last recorded or restored.
     */
    val redoStack = Stack<EditSnapshot>()

    /**
     * Mirrors undoStack.size as a flow. It is refreshed after each recorded push, undo and redo.
     */
    val stackSize = MutableStateFlow(0)

    /** The photo tab, once photoLoaderJob has loaded it. */
    val photos = MutableStateFlow<PhotoBackground2?>(null)

    /** A failure to show, as text. */
    val error = MutableStateFlow<String?>(null)

    /**
     * The pending delayed strength write. It is kept so that the next setOpacity call can cancel
     * it.
     */
    private var opacityJob: Job? = null

    /**
     * In colour mode the value goes into colorOpacity at once. Otherwise it goes into strength
     * after 100 ms, and each call cancels the pending write, so a slider drag stores only its last
     * value. canAddToStack marks a finished change: it records history and sends the tracking
     * event (photo when mode is 1, AI otherwise).
     */
    fun setOpacity(value: Float, canAddToStack: Boolean) {
        val stateValue = uiState.value
        val isColorMode = stateValue.background?.first is ColorBackground
        if (isColorMode) {
            uiState.update {
                it.copy(
                    colorOpacity = value
                )
            }
        } else {
            opacityJob?.cancel()
            opacityJob = viewModelScope.launch {
                delayedOpacityUpdate(this@EditBackgroundViewModel, value)
                // For the delayed path, history is pushed inside the coroutine after the write, so
                // the snapshot holds the new strength. Pushing outside the coroutine would capture
                // the old value.
                if (canAddToStack) pushHistory()
            }
        }
        if (canAddToStack) {
            if (isColorMode) {
                pushHistory()
                Tracking.colorOpacity().track()
            } else {
                if (uiState.value.mode == 1) {
                    Tracking.photoOpacity().track()
                } else {
                    Tracking.aiOpacity().track()
                }
            }
        }
    }

    override fun onCleared() {
        // Frees the cut-out bitmap and deletes the file that loadBackgroundImage read it from.
        uiState.value.bitmap?.recycle()
        tempFilePath?.let {
            val tempFile = File(it)
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    fun pushHistory() {
        val stateValue = uiState.value
        val newSnapshot = EditSnapshot(
            background = stateValue.background,
            strength = stateValue.strength,
            colorOpacity = stateValue.colorOpacity,
            transform = stateValue.transform,
            maskTransform = stateValue.maskTransform
        )

        val oldSnapshot = undoStack.peekOrNull()

        // A snapshot is added only if it differs from the top of undoStack in some tracked field.
        // For example, choosing the same colour twice finds an equal top the second time and adds
        // nothing.
        if (oldSnapshot == null ||
            (oldSnapshot.background?.first != newSnapshot.background?.first
                    || oldSnapshot.background?.second != newSnapshot.background?.second
                    || oldSnapshot.strength != newSnapshot.strength
                    || oldSnapshot.colorOpacity != newSnapshot.colorOpacity
                    || oldSnapshot.transform != uiState.value.transform
                    || oldSnapshot.maskTransform != uiState.value.maskTransform)
        ) {
            undoStack.add(newSnapshot)
            redoStack.clear()
            stackSize.update { undoStack.size }
        }
    }

    var tempFilePath: String? = null

    init {
        // Both jobs run in viewModelScope, so they are cancelled when the view model is cleared.
        viewModelScope.launch {
            stateObserverJob(this@EditBackgroundViewModel)
        }
        viewModelScope.launch {
            photoLoaderJob(this@EditBackgroundViewModel)
        }
    }

    /**
     * Drops the pending one-shot event. saveEditedPhoto calls this on failure to clear the
     * progress event it set.
     */
    fun resetState() {
        uiState.update {
            it.copy(
                uiEvent = null
            )
        }
    }

    fun setBackground(type: BackgroundType, value: String) {
        uiState.update {
            // A new background starts with no mask transform.
            it.copy(
                background = type to value,
                maskTransform = null
            )
        }
        pushHistory()
    }

    /** The cut-out, once loadBackgroundImage has read it. */
    val imageResource = uiState.map { state -> state.bitmap?.let { Resource.Success(it) } ?: Resource.Loading }.distinctUntilChanged()

    /** The listed type (the selected tab) and the chosen item's id. */
    val backgroundAdjustType = uiState.map { state -> state.backgroundTypes.getOrNull(state.mode) to state.background?.second }.distinctUntilChanged()

    /** The listed type (the selected tab). */
    val backgroundType: BackgroundType?
        get() = uiState.value.run { backgroundTypes.getOrNull(mode) }

    /** Reads the cut-out at [path] (the editor's saved PNG). */
    fun loadBackgroundImage(path: String) {
        viewModelScope.launch { loadBackgroundImage(this@EditBackgroundViewModel, path) }
    }

    /** Lists the tab at [mode] (0 colours, 1 photos). */
    fun setMode(mode: Int) {
        uiState.update { it.copy(mode = mode) }
    }

    /** A photo of the user's own ([url]) becomes the background; a [value] alone is the slider's new opacity or blur. */
    fun setImageClass(url: String?, value: Int?) {
        // Only the first photo-type tab is used. With no such tab, a url is ignored. The opacity
        // call passes canAddToStack=false, so no history is recorded here.
        val photos = uiState.value.backgroundTypes.filterIsInstance<PhotoBackground2>().firstOrNull()
        if (url != null && photos != null) setBackground(photos, url)
        if (value != null) setOpacity(value.toFloat(), false)
    }

    /** A colour of the user's own (the colour picker's) becomes the background. */
    fun setCustomColor(color: String) {
        // With no colour tab in backgroundTypes, nothing happens.
        uiState.value.backgroundTypes.filterIsInstance<ColorBackground>().firstOrNull()?.let { setBackground(it, color) }
    }

    /** Saves the picture on its background (saveEditedPhoto); the state's savedUri then holds it. */
    fun save() {
        viewModelScope.launch { saveEditedPhoto(this@EditBackgroundViewModel) }
    }

    /** The newest step goes to the redo stack and the one before is shown again. */
    fun undo() {
        // The bottom snapshot is the first recorded state and is never popped, so undo needs at
        // least two entries. For example, with [A, B], undo moves B to redoStack and restores A.
        if (undoStack.size < 2) return
        redoStack.push(undoStack.pop())
        restore(undoStack.peek())
    }

    fun redo() {
        // Moves the newest undone snapshot back onto undoStack and shows it.
        if (redoStack.isEmpty()) return
        undoStack.push(redoStack.pop())
        restore(undoStack.peek())
    }

    /**
     * Copies only the snapshot's fields into uiState, leaving mode, bitmap and the other fields
     * unchanged. It records no history.
     */
    private fun restore(snapshot: EditSnapshot) {
        uiState.update {
            it.copy(
                background = snapshot.background,
                strength = snapshot.strength,
                colorOpacity = snapshot.colorOpacity,
                transform = snapshot.transform,
                maskTransform = snapshot.maskTransform,
            )
        }
        stackSize.update { undoStack.size }
    }

    /** Without premium the premium plans open; with it [block] runs. */
    fun enterPremiumFlow(activity: android.app.Activity, source: String, block: () -> Unit) {
        // The plans screen is started by class name, with source passed as an extra.
        if (app.watermark2.AppUtils.isPremium()) {
            block()
        } else {
            activity.startActivity(
                android.content.Intent().setClassName(activity, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
                    .putExtra("source", source)
            )
        }
    }
}
