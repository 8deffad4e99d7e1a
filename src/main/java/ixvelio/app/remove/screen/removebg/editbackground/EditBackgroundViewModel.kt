package ixvelio.app.remove.screen.removebg.editbackground

import analytics.Tracking
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.editor.core.SubscriptionViewModel
import app.config2.ApiClient
import app.config2.BitmapProcessor
import data.PurchaseRepository
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import service.ApiService
import utils.peekOrNull

class EditBackgroundViewModel(
    configRepository: ApiClient,
    purchaseRepository: PurchaseRepository,
    appContext: Context,
    apiService: ApiService,
    val repository: BitmapProcessor
) : SubscriptionViewModel(
    configRepository,
    purchaseRepository,
    appContext,
    apiService
) {
    val uiState: MutableStateFlow<EditBackgroundState> = MutableStateFlow(EditBackgroundState())

    // Undo and Redo stacks to store the edit history
    val undoStack = Stack<EditSnapshot>()
    val redoStack = Stack<EditSnapshot>()

    /**
     * Mirrors undoStack.size as a flow. It is updated only in pushHistory.
     */
    val stackSize = MutableStateFlow(0)

    private var opacityJob: Job? = null

    /**
     * In colour mode, colorOpacity changes at once. Other modes debounce strength through
     * opacityJob. canAddToStack also records history and sends the tracking event.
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
            }
        }
        if (canAddToStack) {
            pushHistory()
            if (isColorMode) {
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

    /**
     * Recycles the current bitmap and removes the file recorded by loadBackgroundImage.
     */
    override fun onCleared() {
        uiState.value.bitmap?.recycle()
        tempFilePath?.let {
            val tempFile = File(it)
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    /**
     * A snapshot is pushed only when it differs from the top of the undo stack, so repeated calls
     * with unchanged state add no duplicates.
     */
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

        if (oldSnapshot == null ||
            (oldSnapshot.background?.first != newSnapshot.background?.first
                    || oldSnapshot.background?.second != newSnapshot.background?.second
                    || oldSnapshot.strength != newSnapshot.strength
                    || oldSnapshot.colorOpacity != newSnapshot.colorOpacity
                    || oldSnapshot.transform != uiState.value.transform
                    || oldSnapshot.maskTransform != uiState.value.maskTransform)
        ) {
            undoStack.add(newSnapshot)
            stackSize.update { undoStack.size }
        }
    }

    /**
     * Set by loadBackgroundImage and deleted in onCleared.
     */
    var tempFilePath: String? = null

    /**
     * Both jobs run in viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            stateObserverJob(this@EditBackgroundViewModel)
        }
        viewModelScope.launch {
            photoLoaderJob(this@EditBackgroundViewModel)
        }
    }

    fun resetState() {
        uiState.update {
            it.copy(
                uiEvent = null
            )
        }
    }

    /**
     * maskTransform is cleared so that the previous mask placement does not carry over to the new
     * background.
     */
    fun setBackground(type: BackgroundType, value: String) {
        uiState.update {
            it.copy(
                background = type to value,
                maskTransform = null
            )
        }
        pushHistory()
    }
}
