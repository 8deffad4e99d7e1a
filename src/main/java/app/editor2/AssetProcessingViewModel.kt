package app.editor2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.config2.ApiClient
import app.auth.ApiService
import app.config2.ApiService as SubscriptionRepository
import app.editor.core.SubscriptionViewModel
import app.gallery.Album
import app.gallery.MediaAsset
import app.gallery.MediaStoreQuery
import app.removebg.RemoveBackgroundProcessor
import app.source.AssetSource
import app.source.pagedAssets
import util.orFalse
import androidx.core.net.toFile
import app.util3.Converter
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class AssetProcessingViewModel(
    val processor: RemoveBackgroundProcessor,
    val assetStore: MediaStoreQuery,
    val savedStateHandle: SavedStateHandle,
    bitmapHandler: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    val context: Context,
    val api: ApiService
) : SubscriptionViewModel(
    bitmapHandler,
    subscriptionRepository,
    context,
    api
) {
    var outputFile: File? = null

    /** Cleared by DeferredAction kind 6. */
    val _isVisible = MutableStateFlow(false)

    val template: Template by lazy {
        // Throws if saved state has no "template" entry.
        savedStateHandle.get<Template>("template")!!
    }

    // number of replaceable concepts → target count
    val expectedAssetCount by lazy {
        countReplaceableConcepts(template)
    }

    val selectedConcepts = MutableStateFlow<List<Concept>>(emptyList())
    /**
     * Stays null until a source is chosen; pagedAssets skips nulls.
     */
    val conceptsTrigger = MutableStateFlow<AssetSource?>(null)

    // paged assets of the current non-null source, cached in the view model scope
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagedAssets = conceptsTrigger.filterNotNull()
            .flatMapLatest { source -> assetStore.pagedAssets(source) }
            .cachedIn(viewModelScope)
            .toStateFlow(PagingData.empty())

    /**
     * Ids are the current time plus the index, so uris from one batch get distinct ids; a missing
     * "inputUris" entry gives an empty list.
     */
    val assets = MutableStateFlow<List<MediaAsset>>(
        (savedStateHandle.get<List<Uri>>("inputUris").orEmpty()).mapIndexed { i, uri ->
            MediaAsset(System.currentTimeMillis() + i, uri)
        }
    )

    /**
     * Reading template here forces its lazy load during construction, so the saved "template"
     * entry must exist before this view model is created.
     */
    val uiState = combine(selectedConcepts, conceptsTrigger) { concepts, source ->
            TemplateUiState(template, countReplaceableConcepts(template), concepts, source)
        }.toStateFlow(TemplateUiState(template, countReplaceableConcepts(template)))

    val _status = MutableStateFlow<SelectImageAction>(Idle)
    val status = _status.asStateFlow()
    val _conceptPicker = MutableStateFlow(RemoveBgUiState())
    val conceptPicker = _conceptPicker.asStateFlow()
    val _isProcessing = MutableStateFlow(false)
    val isProcessing = _isProcessing.asStateFlow()

    /**
     * Runs the processor on the IO dispatcher; the caller suspends until the result returns.
     * The photo's copy goes to the server and the processor builds the cut-out from the reply.
     */
    suspend fun removeBackground(uri: Uri, name: String): RemovedImageData? =
        withContext(Dispatchers.IO) {
            val input = copyToFile(uri, name)
            buildRemovedImageData(uri, input, api.removeBackground(Converter.createImagePart(input.toFile(), "input_image")))
        }

    /** A scaled JPEG copy of the photo at [uri] in the cache, named after [name] (SaveTempImageCoroutine). */
    suspend fun copyToFile(uri: Uri, name: String): Uri =
        withContext(Dispatchers.IO, SaveTempImageCoroutine(this, name, uri))

    /** The photo's cut-out data from the server's reply (RemoveBackgroundProcessor.processResponse); null when it can't be made. */
    suspend fun buildRemovedImageData(originUri: Uri, inputUri: Uri, response: RemoveBackgroundResponse): RemovedImageData? =
        processor.processResponse(originUri, inputUri, response)

    /**
     * A null isReplaceable counts as not replaceable.
     */
    fun countReplaceableConcepts(template: Template): Int =
        template.nonNullConcepts.count { it.isReplaceable.orFalse() }

    fun addAsset(asset: MediaAsset) {
        // every slot is already filled: raise the flag instead of adding
        if (assets.value.size == expectedAssetCount) {
            _isProcessing.update { true }
            return
        }
        // Works on a copy so the flow receives a new list value.
        val updated = assets.value.toMutableList()
        updated.add(asset)
        assets.update { updated }
    }

    /** Screens the picker opens; the activity starts each. */
    val navigationEvents = MutableSharedFlow<Intent>()

    /** Each access check of the activity: ReadPermission, or null without access (PermissionCheckCoroutine). */
    val conceptsStateFlow = MutableSharedFlow<ScopeHolder?>(extraBufferCapacity = 1)

    /** The device's albums, the one of all photos last (SelectedItemUpdater). */
    val configItems = MutableStateFlow<List<Album>>(emptyList())

    /** The album whose photos the grid shows; kept by id when the albums are read again. */
    val selectedConfigItem = MutableStateFlow<Album?>(null)

    /** The grid's photos, once access allows: the albums are read (SelectedItemUpdater) and the grid pages through the selected one. */
    fun loadMedia() {
        viewModelScope.launch {
            SelectedItemUpdater(this@AssetProcessingViewModel)(this)
            selectedConfigItem.value?.let { album -> conceptsTrigger.update { AssetSource(album.id) } }
        }
    }

    /** After access is granted: the photos again. */
    fun reload() {
        loadMedia()
    }

    /** Fills the template with the picked photos (TemplateLoadCoroutine); [status] follows it. */
    fun process() {
        viewModelScope.launch(block = TemplateLoadCoroutine(this))
    }
}
