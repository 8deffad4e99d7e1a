/*
 * Holds the restyle screen's state for one input image, taken from the saved-state entry
 * "input_uri". The UI observes uiState, while restyleImage in the same package writes _uiState,
 * imageId and resultImages. launchRestyle drives a run: it loads styles when none are known, sends
 * a style-loading error to handleError, and then restyles either the selected style id or the
 * first AnimeEffect's styleId.
 */
package app.restyle

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService as AuthService
import app.config2.ApiClient
import app.config2.ApiService
import app.edit.upload.ImageSaver
import app.editor.core.BaseViewModel
import androidx.core.net.toFile
import ixvelio.app.remove.data.AnimeEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RestyleViewModel(
    apiClient: ApiClient,
    apiService: ApiService,
    context: Context,
    authService: AuthService,
    val savedStateHandle: SavedStateHandle,
    val dispatchers: ImageSaver
) : BaseViewModel(apiClient, apiService, context, authService) {

    override fun featureName() = "restyle"

    /**
     * This is read at construction, so a missing entry makes requireNotNull throw
     * IllegalArgumentException, and toFile throws for any URI whose scheme is not file.
     */
    private val originalImagePath = requireNotNull(savedStateHandle.get<Uri>("input_uri")).toFile().path


    val _uiState = MutableStateFlow(RestyleUiState(originalImagePath = originalImagePath))
    val uiState: StateFlow<RestyleUiState> = _uiState.asStateFlow()

    var imageId: String? = null
    /**
     * Maps a style request id to its saved image path, and lasts as long as the view model.
     */
    val resultImages = mutableMapOf<String, String>()

    fun launchRestyle() {
        viewModelScope.launch {
            // The styles are loaded first; with no style chosen yet, the first one is applied.
            if (_uiState.value.availableStyles.isEmpty()) loadStyles()
            if (_uiState.value.isLoadingStyleError) return@launch handleError(1400, restyle.RestyleRetryEvent)
            // An empty selected id counts as no selection. When nothing is selected and the list
            // is empty or its first entry is not an AnimeEffect, nothing is restyled.
            restyleImage(_uiState.value.selectedStyle?.takeIf { it.isNotEmpty() }
                ?: (_uiState.value.availableStyles.firstOrNull() as? AnimeEffect)?.styleId ?: return@launch)
        }
    }

}
