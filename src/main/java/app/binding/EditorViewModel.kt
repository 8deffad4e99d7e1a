/*
 * Holds the photo editor's state for one screen: the current picture's Uri, the applied template,
 * filter, adjustment and sticker states, the assistant's tool groups and the remover tools'
 * progress, each in its own state flow for the UI to observe. Each edit goes through openImage,
 * which writes the new state and pushes an EditSnapshot onto the shared history's undo stack and
 * clears redo. undo and redo move snapshots between the two stacks and restore state from them.
 * Slower work (loading, saving, rendering, scanning) runs in viewModelScope through task objects
 * that take this view model. Image saving is passed through to the delegate.
 */
package app.binding

import alledor.AnalyzeResult
import alledor.AssistantToolParser
import android.content.Context
import android.graphics.Rect
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.AnalyticsTracker
import app.config2.ApiClient
import app.config.AdjustItem
import app.config2.ApiService as BillingRepository
import app.config2.RemoteConfigManager
import ixvelio.app.remove.IxveLioApplication.Companion.appContext
import app.edit.upload.ImageSaver
import uploadstate.Finished
import uploadstate.UploadState
import ixvelio.app.remove.data.AiSuggestionConfig
import app.editor.EditorProviderFactory
import app.editor.core.SubscriptionViewModel
import app.editor.core.UsageCheckTask
import app.image.getImageSize
import app.lib.getPrefString
import app.lib.isTrue
import app.network.safeApiCall
import app.melvovan.TemplateRepository
import app.templates.applyRemovedImages
import app.templates.isBackgroundRemoved
import app.assistant.SuggestionItem as SettingsMenuItem
import app.util.peekOrNull
import app.watermark2.AppUtils
import app.config.CoreFoundationApiService
import editor.AutoRemoveState
import editor.TemplateRequirement
import editor.TemplatesLoading
import navigation.ServiceRequest
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import org.koin.core.context.GlobalContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.screen.editor.adjustment.AdjustState as AdjustmentState
import ixvelio.app.remove.screen.editor.customview.StickerState as CustomViewState
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import ixvelio.app.remove.screen.editor.stickers.pager.StickerPageItem
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class EditorViewModel(
    val savedState: SavedStateHandle,
    application: ApiClient,
    billing: BillingRepository,
    val context: Context,
    val apiService: ApiService,
    val history: NavigationHistory,
    val repository: TemplateRepository,
    val templateSource: AnalyticsTracker,
    val settings: ApiClient,
    val delegate: ImageSaver,
    val assistantRepository: AssistantToolParser
) : SubscriptionViewModel(application, billing, context, apiService), ImageSaver {
    var currentJob: Job? = null
    /** The pause after a tool's picture is written; the picked-state router waits for it (ApplyUriLambda). */
    var pendingJob: Job? = null
    var billingDetails: BillingRepository? = null
    /** Free uses left of the counted tools; 0 sets the reach-limit flag, null clears it. */
    val sourceFlow = MutableStateFlow<Int?>(null)
    var isProcessed: Boolean = false

    /**
     * Each of these four lists reads as empty until its flow block emits, so the UI can render
     * before any data arrives.
     */
    val featuredItems = flow(FeaturedItemsFlow()).toStateFlow(emptyList())
    val recentItems = flow(RecentItemsFlow()).toStateFlow(emptyList())
    val presetItems = flow(PresetItemsFlow()).toStateFlow(emptyList())
    val stickerTabs = flow(StickerTabsFlow(this)).toStateFlow(emptyList())
    /**
     * saveImage checks this for Saving and returns early, so only one save task runs at a time.
     */
    val saveState = MutableStateFlow<Any>(SaveIdle)
    /**
     * The first picture comes from the "uri" saved-state key; inputUri throws through
     * requireNotNull if that key is missing, so the view model cannot be built without it.
     */
    val editorState = MutableStateFlow(EditorUiState(inputUri()))
    val historyState = MutableStateFlow(HistoryEntry())
    val previewState = MutableStateFlow(PreviewState())
    val serviceState = MutableStateFlow(RemoveToolState())
    val pendingSticker = MutableStateFlow<Any?>(null)
    /**
     * One slot with DROP_OLDEST means tryEmit in startService never fails; if two requests arrive
     * before the collector reads, only the newer one is kept.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val toolGroupState = MutableStateFlow(AssistUiState())
    val toolGroupFlow = toolGroupState.asStateFlow()
    /**
     * The provider is built on first access to value, not at construction.
     */
    val slotProvider: Lazy<AiSuggestionConfig> = lazy { EditorProviderFactory(3).invoke() as AiSuggestionConfig }
    /**
     * No replay and no buffer: a command emitted while nothing collects is lost, and emit waits
     * for collectors that are present.
     */
    val commands = MutableSharedFlow<Any>()
    val commandFlow = commands.asSharedFlow()
    /**
     * The pictures prepared for the template slots, matched to the replaceable concepts by index;
     * applyTemplate seeds the first entry from the current picture when the list is empty.
     */
    val removedImages = ArrayList<RemovedImageData>()
    val visitedServices = HashSet<String>()
    /** Messages for the top of the editor (TopMessageObserver); each is shown once the editor is started. */
    val topMessage = MutableSharedFlow<Message2>(extraBufferCapacity = 1)
    /** The text and wire removers' progress. */
    val autoRemoveState = MutableStateFlow(AutoRemoveState())
    /** The history entries the picture was saved at; back asks before leaving an unsaved one. */
    val savedSteps = ArrayList<EditSnapshot>()
    /**
     * The template menu's categories: UninitializedState until the menu asks, then
     * TemplatesLoading, LoadedState (the categories with their templates) or EmptyState.
     */
    val templatesState = MutableStateFlow<Any>(UninitializedState.INSTANCE)
    /** The on-device text detector; TextDetectionTask loads it when remote config turns detection on. */
    var textDetector: TextDetector? = null
    /** The current picture as the text scan reads it. */
    val bitmapExporter: ApiClient get() = settings
    /**
     * Starts during construction, before the init block runs, and only when the remote config's
     * text-detection flag passes isTrue; otherwise no scan job exists.
     */
    val textDetectionJob: Job? =
        if ((RemoteConfigManager.getOneDeviceConfig().textDetection?.enable).isTrue()) {
            viewModelScope.launch(Dispatchers.IO, block = TextDetectionTask(this))
        } else {
            null
        }

    init {
        // Only photo-type services can be restored as the tool to open first.
        val photoServices = RemoteConfigManager.primaryList.filter { it.mediaType == AdjustItem.PHOTO }
        val resultUri = savedState.get<Uri>("result_uri")
        val service = savedState.get<String>("service")
        val serviceItem = photoServices.firstOrNull { it.service == service }
        editorState.update {
            // initialService is set only without a result_uri, so a restored result does not
            // reopen its tool; reachLimit starts false.
            it.copy(
                editingUri = resultUri ?: inputUri(),
                initialService = if (serviceItem != null && resultUri == null) serviceItem else null,
                reachLimit = false
            )
        }
        // Pushes the restored result as the first undo entry, so undoing it goes back to inputUri.
        if (resultUri != null) {
            openImage(resultUri, service, true)
        }
        viewModelScope.launch(block = LoadFiltersTask(this))
        viewModelScope.launch(block = ObserveEditorTask(this))
    }

    /**
     * Shows [uri] as the current result of [service] and records it in the undo history.
     */
    fun openImage(
        uri: Uri,
        service: String?,
        countUsage: Boolean,
        filter: LutFilterCommand? = null,
        adjustment: AdjustmentState? = null,
        overlay: CustomViewState? = null
    ) {
        // Template branch: taken when a template was picked first (applyTemplate sets
        // selectedTemplate before activateTemplate calls here). The applied template wins over the
        // picked one, and the picked one is then cleared.
        if (service == "templates" && editorState.value.selectedTemplate != null) {
            val template = editorState.value.currentAppliedTemplate ?: editorState.value.selectedTemplate
            editorState.update {
                it.copy(editingUri = uri, selectedService = service, currentAppliedTemplate = template, selectedTemplate = null)
            }
            // This snapshot form carries the applied template, so undo and redo can restore it.
            history.undoStack.push(
                EditSnapshot(
                    uri,
                    service,
                    toolGroupFlow.value,
                    editorState.value.currentAppliedTemplate,
                    editorState.value.filterState,
                    editorState.value.adjustState,
                    editorState.value.stickerState
                )
            )
            // Any new edit discards the undone edits that could have been redone.
            history.redoStack.clear()
        } else {
            // Other services drop the applied template and replace filter, adjustment or sticker
            // state only when that argument is non-null; applyFilter passes a filter, so it
            // replaces filterState and keeps the other two.
            editorState.update {
                it.copy(
                    editingUri = uri,
                    selectedService = service,
                    currentAppliedTemplate = null,
                    selectedTemplate = null,
                    filterState = filter ?: it.filterState,
                    adjustState = adjustment ?: it.adjustState,
                    stickerState = overlay ?: it.stickerState
                )
            }
            history.undoStack.push(
                EditSnapshot(
                    uri,
                    service ?: "",
                    toolGroupFlow.value,
                    editorState.value.filterState,
                    editorState.value.adjustState,
                    editorState.value.stickerState
                )
            )
            history.redoStack.clear()
        }
        // The text and wire removers keep their progress across this edit; every other service
        // starts with a fresh RemoveToolState.
        if (service != "remove_text" && service != "remove_wire") {
            resetServiceState()
        }
        updateHistoryState()
        if (service != null) {
            // The usage check runs only for services listed in limitUsageServices and only when
            // countUsage is true; applyFilter and activateTemplate pass false.
            val limited = RemoteConfigManager.getFetchConfig().limitUsageServices?.contains(service)
            if (limited.isTrue() && countUsage) {
                viewModelScope.launch(block = UsageCheckTask(this, "editor_preview"))
            }
        }
        // Leaving the assistant clears its state, including suggestions, so analyzeImage can run
        // again. The snapshot above already captured the state before this reset, so undo can
        // bring it back.
        if (service != "assistant") {
            toolGroupState.update { AssistUiState() }
        }
    }

    /**
     * Loads the sticker tabs from the server, falling back to the bundled raw resource on error.
     */
    suspend fun loadStickerTabs(): List<StickerTabItem> {
        // On an error result the stickers come from the bundled raw JSON, parsed by gson with the
        // EditorStickerListType token.
        val result = safeApiCall(FetchEditorStickers(this))
        val data: EditorSticker? = when (result) {
            is CustomResult.Success -> result.data
            is CustomResult.Error -> {
                val json = context.resources.openRawResource(R.raw.editor_stickers).bufferedReader().use { it.readText() }
                RemoteConfigManager.gson.fromJson(json, EditorStickerListType().type)
            }
        }
        // A null payload or a null stickerTab list gives an empty tab list.
        val tabs = data?.stickerTab?.map { tab ->
            StickerTabItem(tab.iconUrl, tab.stickers.map { StickerPageItem(it) })
        }
        return tabs ?: emptyList()
    }

    /**
     * Groups the LUT items by category, placing a divider after each group.
     */
    fun applyLutItems(items: List<LUTItem>) {
        // Categories keep the order of their first appearance. For example, items A1, B1, A2 give
        // A1, A2, divider A, B1, divider B, and the last divider is then removed.
        val grouped = ArrayList<LUTItem>()
        val categories = items.map { it.category }
        for (category in categories.distinct()) {
            grouped.addAll(items.filter { it.category == category })
            grouped.add(LUTItemFactory.createDividerItem(category))
        }
        // the last group needs no trailing divider
        grouped.removeLastOrNull()
        editorState.update { it.copy(lutItems = grouped) }
    }

    suspend fun resolveFilterImage(): Uri {
        val filter = editorState.value.filterState
        val item = filter?.lutItem
        val adjustment = editorState.value.adjustState
        // With no LUT item and no adjustment the current picture is returned unrendered; a filter
        // state with a null item still renders when an adjustment exists.
        if (item == null && adjustment == null) {
            return editorState.value.editingUri
        }
        return withContext(Dispatchers.IO, RenderAdjustedImage(this, item, adjustment, filter))
    }

    fun applyTemplate(template: Template): PagerFragmentEventState {
        // Without prepared pictures, the current picture becomes slot 0 with its own size as both
        // bounds (0 by 0 when getImageSize returns nothing) and the photo URI stored in
        // preferences.
        if (removedImages.isEmpty()) {
            val photoUriString = getPrefString(appContext(), "EDITING_PHOTO_URI")
            val photoUri = if (photoUriString != null) Uri.parse(photoUriString) else null
            val source = editorState.value.editingUri
            val dimensions = getImageSize(context, source)
            val size = Rect(0, 0, dimensions?.first ?: 0, dimensions?.second ?: 0)
            removedImages.add(RemovedImageData(source, Uri.EMPTY, source, source, Uri.EMPTY, size, size, "", photoUri))
        }
        // Set before the checks so that activateTemplate's openImage call takes the template
        // branch.
        editorState.update { it.copy(selectedTemplate = template) }
        val concepts = template.nonNullConcepts.filter { it.isReplaceable.isTrue() }
        // One replaceable concept that needs background removal, on a picture without it, sends
        // the user to remove the background first.
        if (concepts.size == 1 && !concepts.first().isNotRemoveBg.isTrue() &&
            (removedImages.isEmpty() || !isBackgroundRemoved(removedImages.first()))
        ) {
            return PagerFragmentEventState.RemoveBG
        }
        // Each replaceable concept needs a picture at its index that has its background removed,
        // or a concept that does not need removal. For example, two concepts and one prepared
        // picture fail at index 1.
        concepts.forEachIndexed { index, concept ->
            val data = removedImages.getOrNull(index)
            if (data == null || !(isBackgroundRemoved(data) || concept.isNotRemoveBg.isTrue())) {
                return PagerFragmentEventState.SelectMoreImage
            }
        }
        // All slots are ready, so the pictures are placed into the template and the result is
        // pushed as a "templates" edit.
        activateTemplate(applyRemovedImages(removedImages, template))
        return PagerFragmentEventState.Applied
    }

    fun clearPendingService() {
        editorState.update { it.copy(initialService = null) }
    }

    fun resetServiceState() {
        serviceState.update { RemoveToolState() }
    }

    fun inputUri(): Uri {
        return requireNotNull(savedState.get<Uri>("uri"))
    }

    /**
     * A second call while a save is running does nothing.
     */
    fun saveImage(overlay: android.graphics.Bitmap? = null) {
        if (saveState.value is Saving) {
            return
        }
        viewModelScope.launch(block = SaveImageTask(this, overlay))
    }

    suspend fun fetchImageInfo(uri: Uri?): Any = withContext(Dispatchers.IO, DecodeImageTask(this, uri))

    fun applyFilter(item: LUTItem?, intensity: Float) {
        // The filter records the picture it was applied to; the picture Uri itself is unchanged,
        // and usage is not counted.
        val filter = LutFilterCommand(item, intensity, editorState.value.editingUri)
        openImage(editorState.value.editingUri, "filters", false, filter)
    }

    fun activateTemplate(template: Template?) {
        editorState.update { it.copy(currentAppliedTemplate = template) }
        openImage(editorState.value.editingUri, "templates", false)
    }

    /**
     * Keeps the editor's and the remover tool's idea of the selected service in step.
     */
    fun setService(service: String?) {
        editorState.update { it.copy(selectedService = service) }
        serviceState.update { it.copy(service = service) }
    }

    fun updateTemplate(template: Template?) {
        editorState.update { it.copy(selectedTemplate = template) }
    }

    fun selectToolGroup(toolGroup: SettingsMenuItem) {
        // Picking the group that is already selected starts no task.
        if (toolGroupFlow.value.selectedToolGroup == toolGroup) return
        viewModelScope.launch(block = SelectToolGroupTask(this, toolGroup))
    }

    /**
     * True only once the limit flag is set and the service is remove_text or remove_wire and
     * listed in limitUsageServices; every other case is false.
     */
    fun isLimitedUsage(service: String): Boolean {
        if (editorState.value.reachLimit) {
            val limited = RemoteConfigManager.getFetchConfig().limitUsageServices?.contains(service)
            if (limited.isTrue() && (service == "remove_text" || service == "remove_wire")) {
                return true
            }
        }
        return false
    }

    /**
     * Moves the latest edit to the redo stack and restores the state of the edit before it.
     */
    fun undo() {
        // Pops without checking for an empty stack; historyState.canUndo tells the UI when an
        // entry exists.
        val undoStack = history.undoStack
        val entry = undoStack.pop()
        history.redoStack.push(entry)
        // With stack [A, B], B moves to redo and A is restored; if B was the only entry, the
        // picture falls back to inputUri and template, filter, adjustment and stickers are
        // cleared.
        val previous = undoStack.peekOrNull()
        val uri = previous?.uri ?: inputUri()
        editorState.update {
            it.copy(
                editingUri = uri,
                currentAppliedTemplate = previous?.template,
                filterState = previous?.filter,
                adjustState = previous?.adjustment,
                stickerState = previous?.overlay
            )
        }
        val toolState = previous?.toolState
        if (toolState != null) {
            toolGroupState.update { toolState }
        } else {
            // An old snapshot without tool state only clears the picked group and keeps the rest of
            // the assistant's state.
            toolGroupState.update { it.copy(selectedToolGroup = null) }
        }
        updateHistoryState()
        // setService writes the service into serviceState, and resetServiceState then replaces the
        // whole state, so the remover tools start fresh after undo.
        setService(previous?.service)
        resetServiceState()
    }

    /**
     * Moves the newest undone edit back onto the undo stack and restores its state; the top bar
     * offers it while historyState.canRedo is true.
     */
    fun redo() {
        // The same restore as undo, but from the popped entry itself rather than the entry below
        // it.
        val entry = history.redoStack.pop()
        history.undoStack.push(entry)
        editorState.update {
            it.copy(
                editingUri = entry.uri,
                currentAppliedTemplate = entry.template,
                filterState = entry.filter,
                adjustState = entry.adjustment,
                stickerState = entry.overlay
            )
        }
        // A snapshot without tool state keeps the assistant state and only clears the picked
        // group, as undo does.
        toolGroupState.update { entry.toolState ?: it.copy(selectedToolGroup = null) }
        updateHistoryState()
        setService(entry.service)
        resetServiceState()
    }

    /**
     * Derived from both stacks; every method that changes them calls this afterwards so the undo
     * and redo buttons stay correct.
     */
    fun updateHistoryState() {
        historyState.update {
            it.copy(canUndo = history.undoStack.isNotEmpty(), canRedo = history.redoStack.isNotEmpty())
        }
    }

    /**
     * The ImageSaver methods are passed straight to delegate, which holds the upload state.
     */
    override fun dismiss() {
        delegate.dismiss()
    }

    override suspend fun saveImage(name: String, uri: Uri, file: File?): Uri? {
        return delegate.saveImage(name, uri, file)
    }

    override fun writeImage(name: String, uri: Uri, file: File?) {
        delegate.writeImage(name, uri, file)
    }

    override fun show(host: Finished) {
        delegate.show(host)
    }

    override fun getRepository(): StateFlow<UploadState> {
        return delegate.getRepository()
    }

    /** Writes [uri] at the text and wire tools' size as the scan's input (the upload's file). */
    suspend fun prepareEditingImage(uri: Uri) {
        // Without a selected service, the file is written under the remove_text name.
        delegate.saveImage(editorState.value.selectedService ?: "remove_text", uri, null)
    }

    /** Whether [bitmap] holds text (true without a picture or an on-device detector). */
    suspend fun detectText(bitmap: Bitmap?): Boolean = bitmap == null || checkTextDetection(bitmap)

    /** Opens the tool screen of [request] on the current picture (the editor starts it). */
    fun startService(request: ServiceRequest) {
        // The result of tryEmit is ignored; the buffer above keeps it from failing.
        events.tryEmit(request)
    }

    /** Whether [service] needs Pro: a counted tool once the free uses are spent. */
    fun requiresPremium(service: String): Boolean = isLimitedUsage(service)

    /** Clears the assistant's picked group. */
    fun clearSelectedTool() {
        toolGroupState.update { it.copy(selectedToolGroup = null) }
    }

    /** The assistant's suggestions for the current picture, unless it has them or is finding them (AssistantBitmapLoader). */
    fun analyzeImage() {
        // Runs only while both suggestions and assistantEnable are null, so a finished or running
        // analysis is not started twice.
        val state = toolGroupFlow.value
        if (state.suggestions != null || state.assistantEnable != null) return
        viewModelScope.launch { loadAssistantBitmap() }
    }

    /** The picture at [uri], at its size (BitmapLoadTask). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadBitmap(uri: Uri): Bitmap? = coroutineScope(BitmapLoadTask(this, uri, null) as suspend CoroutineScope.() -> Bitmap?)

    /** One step of the assistant's analysis into its state (AssistEventHandler). */
    @Suppress("UNCHECKED_CAST")
    suspend fun parseToolGroups(result: AnalyzeResult) = (AssistEventHandler(this, null) as suspend (AnalyzeResult) -> Unit)(result)

    fun selectTemplate(template: Template?) {
        updateTemplate(template)
    }

    /** A null template (none in the intent) applies nothing. */
    @JvmName("applyTemplateOrNull")
    fun applyTemplate(template: Template?): PagerFragmentEventState? = template?.let { applyTemplate(it) }

    /**
     * What [template] still needs: nothing when it is the applied one, more pictures when its
     * replaceable concepts outnumber the prepared ones, else processing (background removal and
     * applying).
     */
    fun getTemplateRequirement(template: Template): TemplateRequirement {
        // Templates are compared by id. For example, a template with 3 replaceable concepts and 1
        // prepared picture gives 3 > 1, so PICK_IMAGES; 1 concept with no pictures gives 1 >
        // max(0, 1) false, so PROCESS, because the current picture counts as one slot.
        if (editorState.value.currentAppliedTemplate?.id == template.id) return TemplateRequirement.READY
        val replaceable = template.nonNullConcepts.count { it.isReplaceable.isTrue() }
        return if (replaceable > maxOf(removedImages.size, 1)) TemplateRequirement.PICK_IMAGES else TemplateRequirement.PROCESS
    }

    /** Runs when the editor comes back: the watermark follows the premium state. */
    fun refresh() {
        // updateWatermarkFlag comes from SubscriptionViewModel.
        updateWatermarkFlag()
    }

    companion object {
        /** resolveFilterImage for its Java continuation (FilterImageContinuation). */
        @JvmStatic
        suspend fun resolveFilterImage(viewModel: EditorViewModel): Uri = viewModel.resolveFilterImage()

        /** loadStickerTabs for its Java continuation (LoadContinuation). */
        @JvmStatic
        suspend fun loadStickerTabs(viewModel: EditorViewModel): List<StickerTabItem> = viewModel.loadStickerTabs()
    }

    /** Loads the template menu's categories once (again after a failure). */
    fun prepareTemplates() {
        val state = templatesState.value
        // Loading and loaded states return at once, so only the first call, or a call after an
        // empty result, starts a request.
        if (state !is UninitializedState && state !is EmptyState) return
        // Set before launching so that a call made while the request is in flight returns at the
        // check above.
        templatesState.value = TemplatesLoading
        viewModelScope.launch {
            val categories = safeApiCall {
                val api = GlobalContext.get().get<CoreFoundationApiService>()
                // Fetches the first page of up to 20 categories, then the templates of each
                // category that has an id; categories without an id are skipped.
                val list = api.fetchCategories(CoreFoundationApiService.baseUrl() + "api/templates/v1/categories?page=0&page_size=20").data.orEmpty()
                list.mapNotNull { category -> category.id?.let { apiService.getMelvoVanHomeCategories(it, null) } }
            }
            // An empty success and an error both give EmptyState, which lets prepareTemplates try
            // again later.
            templatesState.value = when (categories) {
                is CustomResult.Success -> if (categories.data.isEmpty()) EmptyState.INSTANCE else LoadedState(ArrayList<MelvoVanHomeTemplateCategory>(categories.data))
                is CustomResult.Error -> EmptyState.INSTANCE
            }
        }
    }
}
