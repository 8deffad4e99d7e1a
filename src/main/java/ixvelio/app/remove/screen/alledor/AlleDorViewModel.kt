/*
 * Holds the anime effect screen state in one MutableStateFlow. Two coroutines started in init
 * observe it for as long as viewModelScope lives. Selecting an effect stores it and may start
 * processing. Processing runs only when an effect is selected and resultPath is null.
 * resetProcessing sets needsReprocess, which lets the next premium selection process at once.
 */
package ixvelio.app.remove.screen.alledor

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as BillingRepository
import app.config2.ImageToolsContext
import app.edit.upload.ImageSaver
import app.editor.core.BaseViewModel as BaseEditViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.data.AnimeEffect

class AlleDorViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    val fileManager: ImageToolsContext,
    val savedStateHandle: SavedStateHandle,
    val repository: ImageSaver,
) : BaseEditViewModel(apiClient, billingRepository, context, apiService) {

    override fun featureName(): String = "anime"

    val uiState = MutableStateFlow(
        AlleDorUiState(images = emptyList())
    )

    init {
        viewModelScope.launch { uiState.observeSelection(this@AlleDorViewModel) }
        viewModelScope.launch { uiState.observeProcessing(this@AlleDorViewModel) }
    }

    /** Cleared when the apply button is tapped. */
    val showImmediately = MutableStateFlow(true)

    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no "input_uri".
     */
    fun getInputUri(): Uri {
        return requireNotNull(savedStateHandle.get<Uri>("input_uri"))
    }

    fun selectEffect(effect: AnimeEffect?) {
        if (effect == uiState.value.selectedEffect) return
        uiState.update { it.copy(selectedEffect = effect) }
        // A non-premium or null effect passes this check; a null effect then stops inside
        // processSelectedEffect. A premium effect passes only when needsReprocess is true.
        if (effect?.premium != true || uiState.value.needsReprocess) {
            processSelectedEffect()
        }
    }

    // Starts processing only when there is a selected effect and no result yet
    fun processSelectedEffect() {
        val selectedEffect = uiState.value.selectedEffect
        if (uiState.value.resultPath != null || selectedEffect == null) return
        viewModelScope.launch {
            processEffect(selectedEffect)
        }
    }

    fun resetProcessing() {
        // Setting needsReprocess lets selectEffect process premium effects straight away from now
        // on.
        uiState.update { it.copy(isProcessing = false, needsReprocess = true) }
    }

    override fun deleteTempFiles() {
        // Empty paths are skipped, and runCatching keeps one failed delete from stopping the
        // others.
        uiState.value.images.map { it.path }.filter { it.isNotEmpty() }.forEach { path ->
            runCatching {
                File(path).delete()
            }
        }
    }
}
