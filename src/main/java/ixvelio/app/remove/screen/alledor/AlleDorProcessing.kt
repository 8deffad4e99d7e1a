package ixvelio.app.remove.screen.alledor

import alledor.StyleTransferInput
import alledor.StyleTransferViewModel
import android.net.Uri
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import network.safeApiCall

/**
 * Loads the effects from the server, then follows the selected effect: a picture made earlier with
 * it is shown again, else none is (so a new one can be made).
 */
suspend fun MutableStateFlow<AlleDorUiState>.observeSelection(viewModel: AlleDorViewModel) {
    when (val styles = safeApiCall { viewModel.apiService.fetchStyles() }) {
        is CustomResult.Success -> update { it.copy(effects = styles.data.data.orEmpty()) }
        is CustomResult.Error -> viewModel.handleError(styles.errorCode, null)
    }
    map { it.selectedEffect }.distinctUntilChanged().collect { effect ->
        update { state ->
            val image = state.images.firstOrNull { it.styleId == effect?.styleId }
            state.copy(imageState = image, resultPath = image?.path)
        }
    }
}

/** Follows the processing flag into the screen's loading state. */
suspend fun MutableStateFlow<AlleDorUiState>.observeProcessing(viewModel: AlleDorViewModel) {
    map { it.isProcessing }.distinctUntilChanged().collect { viewModel.setLoadingState(it) }
}

/**
 * Makes the picture with [effect] through the anime style use case (the server's anime call) and
 * shows it; a failure shows the error, whose retry is REFRESH.
 */
suspend fun AlleDorViewModel.processEffect(effect: AnimeEffect) {
    if (uiState.value.isProcessing) return
    uiState.update { it.copy(isProcessing = true) }
    val input = StyleTransferInput(getInputUri(), effect.styleId ?: "")
    val result = safeApiCall { StyleTransferViewModel(apiClient, apiService, input).A0() as Uri? }
    val path = (result as? CustomResult.Success)?.data?.path
    uiState.update { state ->
        if (path == null) {
            state.copy(isProcessing = false)
        } else {
            val image = AlleDorImage(effect.styleId ?: "", path)
            state.copy(isProcessing = false, images = state.images + image, imageState = image, resultPath = path)
        }
    }
    if (path == null) handleError((result as? CustomResult.Error)?.errorCode ?: 1400, AlleDorPageUiEvent.REFRESH)
}
