package app.restyle

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.config2.ApiClient
import app.config2.ApiService
import app.edit.upload.ImageSaver
import app.editor.core.BaseViewModel
import app.file.toLocalFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class RestyleViewModel(
    apiClient: ApiClient,
    apiService: ApiService,
    context: Context,
    authService: AuthService,
    val savedStateHandle: SavedStateHandle,
    val dispatchers: ImageSaver
) : BaseViewModel(apiClient, apiService, context, authService) {

    override fun featureName() = "restyle"

    /**
     * Construction fails with IllegalArgumentException when "input_uri" is absent from saved
     * state.
     */
    private val originalImagePath = requireNotNull(savedStateHandle.get<Uri>("input_uri")).toLocalFile().path


    val _uiState = MutableStateFlow(RestyleUiState(originalImagePath = originalImagePath))
    val uiState: StateFlow<RestyleUiState> = _uiState.asStateFlow()

    var imageId: String? = null
    /**
     * Maps a style id to its saved output path, so restyleImage can reuse a result instead of
     * requesting again.
     */
    val resultImages = mutableMapOf<String, String>()

    fun launchRestyle() {
        viewModelScope.launch {
            // Restyles with whatever style the UI state currently holds.
            restyleImage(_uiState.value.selectedStyleUi)
        }
    }

}
