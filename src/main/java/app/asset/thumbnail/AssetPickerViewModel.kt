package app.asset.thumbnail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as SubscriptionRepository
import app.config2.RemoteConfigManager
import app.edit.upload.ImageSaver
import app.editor.core.SubscriptionViewModel
import app.gallery.Album
import app.gallery.AssetFilter
import app.gallery.MediaAsset
import app.gallery.MediaStoreQuery
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The picker's state: the albums and assets of the device's media for the config in the
 * launching intent, the assets picked so far, and (through [imageSaver]) the picked image being
 * prepared for its tool. Built by Koin (ads.DefinitionFactory id 12).
 */
class AssetPickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val mediaStoreQuery: MediaStoreQuery,
    private val imageSaver: ImageSaver,
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService), ImageSaver by imageSaver {

    /**
     * Without a "config" extra the picker takes one photo for the "service" extra and hands it
     * on to that tool.
     */
    val config: AssetPickerConfig = savedStateHandle.get<AssetPickerConfig>("config")
        ?: AssetPickerConfig(
            savedStateHandle.get<String>("service") ?: "", AssetFilter.PHOTO, SelectionType.Single,
            true, false
        )

    private val _uiState = MutableStateFlow(
        PickerUiState(
            config = config,
            service = RemoteConfigManager.primaryList.firstOrNull { it.service == config.service },
        )
    )
    val uiState: StateFlow<PickerUiState> = _uiState.asStateFlow()

    /** Null until the first load. */
    val albums = MutableStateFlow<List<Album>?>(null)

    val selectedAssets = MutableStateFlow<List<MediaAsset>>(emptyList())

    /** Set until an asset is picked; the activity shows the photo guide while it is set. */
    val isShowGuideDialog = MutableStateFlow(true)

    /** True while the media is being read. */
    val isBusy = MutableStateFlow(false)

    /** Where the camera writes its photo; read back when the capture returns. */
    var tempFile: File? = null

    private var assetsJob: Job? = null

    /**
     * Reads the albums again and the assets of the selected album, the combined album (the last
     * entry) at first.
     */
    fun loadAssets() {
        viewModelScope.launch {
            isBusy.value = true
            val list = withContext(Dispatchers.IO) {
                MediaStoreQuery.queryAlbums(mediaStoreQuery, config.selectionAssetType)
            }
            albums.value = list
            val selected = _uiState.value.selectedAlbum?.let { current -> list.firstOrNull { it.id == current.id } }
                ?: list.lastOrNull()
            if (selected != null) selectAlbum(selected)
            isBusy.value = false
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.SelectAlbum -> selectAlbum(event.album)
            is UiEvent.RemoveSelectedAsset -> selectedAssets.update { it - event.asset }
        }
    }

    private fun selectAlbum(album: Album) {
        _uiState.update { it.copy(selectedAlbum = album) }
        assetsJob?.cancel()
        assetsJob = viewModelScope.launch {
            mediaStoreQuery.observeAlbum(album.id, config.selectionAssetType).collect { assets ->
                _uiState.update { it.copy(assets = assets) }
            }
        }
    }
}
