/*
 * Holds the collage editor's state in flows, with editorState as the central CollageUiState.
 * setBackgroundColor and updateSelection write it first and then call pushHistorySnapshot, which
 * stores a snapshot in undoHistory and copies canUndo and canRedo into filterState.
 * restoreSnapshot writes a snapshot back.
 */
package app.minebex.listener

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.binding.LutFilterCommand
import app.dialog.UndoRedoStacks
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import concepts.ConceptItem
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import minebex.TemplateLoading
import minebex.TemplateUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.edit.upload.ImageSaver
import preview.PreviewTarget
import app.config2.ApiClient
import app.config2.ApiService as BillingRepository
import app.config2.AnalyticsTracker as CollageRepository
import uploadstate.Finished
import uploadstate.UploadState
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import app.editor.core.SubscriptionViewModel
import java.io.File

class MineBexViewModel(
    val savedStateHandle: SavedStateHandle,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    val context: Context,
    val apiService: ApiService,
    val repository: CollageRepository,
    val delegate: ImageSaver,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService),
    ImageSaver {

    /**
     * Read from the SavedStateHandle key "uris", and empty until that key is set.
     */
    val uris: StateFlow<List<Uri>> =
        savedStateHandle.getStateFlow("uris", emptyList())

    @JvmField
    val statusState = MutableStateFlow<TemplateUiState>(TemplateLoading)

    val editorState: MutableStateFlow<CollageUiState> =
        MutableStateFlow(CollageUiState())

    /**
     * Recomputed when the uri list or the template changes. The map and distinctUntilChanged keep
     * other editorState edits from retriggering it.
     */
    @Suppress("UNCHECKED_CAST")
    val filteredUris = combine(
        uris,
        editorState.asStateFlow().map { it.template }.distinctUntilChanged().toStateFlow(null),
        BuildConceptItemsContinuation() as suspend (List<Uri>, Template?) -> List<ConceptItem>,
    ).toStateFlow(emptyList())

    val selectionState: MutableStateFlow<List<ImageGraphicShape>> =
        MutableStateFlow(emptyList())

    val thumbnailFlow = flow(ThumbnailSource()).toStateFlow(emptyList())

    val categoryState: MutableStateFlow<List<LUTItem>> =
        MutableStateFlow(emptyList())

    val filterState: MutableStateFlow<ImageItemState> =
        MutableStateFlow(ImageItemState())

    val undoHistory = UndoRedoStacks<CollageHistorySnapshot>()

    val templateState: MutableStateFlow<SaveResultState> =
        MutableStateFlow<SaveResultState>(SaveResultIdle)

    /**
     * Each loader gets this view model and runs in viewModelScope, so it is cancelled when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch(block = LutItemsLoader(this))
        viewModelScope.launch(block = TemplateLoader(this))
        viewModelScope.launch(block = StatusObserver(this))
    }

    /** Groups the items by category, with a divider after every group except the last. */
    fun setLutItems(items: List<LUTItem>) {
        val grouped = ArrayList<LUTItem>()
        val categories = items.map { it.category }
        // Categories follow the order in which each first appears, and items keep their order
        // within a category. For example, A(x), B(y), C(x) gives A, C, divider x, B, divider y.
        for (category in categories.distinct()) {
            grouped.addAll(items.filter { it.category == category })
            grouped.add(LUTItemFactory.createDividerItem(category))
        }
        // Drops the trailing divider, leaving A, C, divider x, B. With no items, grouped is empty
        // and removeLast throws NoSuchElementException.
        grouped.removeLast()
        categoryState.update { grouped }
    }

    fun pushHistorySnapshot() {
        if (editorState.value.template == null) {
            return
        }
        // currentEditorState keeps only template and previewTarget, so equality means every other
        // field is at its default. An unedited editor therefore never becomes the first undo step.
        val isInitialState = currentEditorState() == editorState.value
        if (isInitialState && !undoHistory.canUndo()) {
            return
        }
        val snapshot = editorState.value.toSnapshot()
        // Equal snapshots are skipped, so calls that change nothing add no undo step.
        if (snapshot != undoHistory.current()) {
            undoHistory.push(snapshot)
            // Keeps filterState's undo and redo flags in step with the new stack.
            refreshFilterState()
        }
    }

    fun setBackgroundColor(color: String) {
        editorState.update {
            it.copy(background = ColorBackground(color))
        }
        pushHistorySnapshot()
        Firebase.analytics.logEvent("COLLAGE_BACKGROUND_COLOR", bundleOf("color" to color))
    }

    /**
     * Sets one filter command for the whole editor and clears each item's own filter. A null
     * command leaves no filter at either level.
     */
    fun updateSelection(command: LutFilterCommand?) {
        val resetItems = editorState.value.items.map { item -> item.copy(filter = null) }
        editorState.update { state ->
            state.copy(
                filter = command,
                items = resetItems,
            )
        }
        pushHistorySnapshot()
    }

    /**
     * StateCollectLambda collects templateState and passes each status to the activity's
     * onSaveResult.
     */
    fun setTemplateStatus(status: SaveResultState) {
        templateState.update { status }
    }

    /**
     * Pushes no snapshot, so picking a preview target is not an undo step.
     */
    fun setPreviewTarget(target: PreviewTarget?) {
        editorState.update {
            it.copy(previewTarget = target)
        }
    }

    fun applyTemplate(template: Template) {
        editorState.update {
            it.copy(template = template)
        }
        // Old snapshots belong to the previous template, so the history is cleared, and
        // refreshFilterState then reports the emptied stacks.
        undoHistory.clear()
        refreshFilterState()
        Firebase.analytics.logEvent("COLLAGE_SELECT_TEMPLATE", bundleOf("template" to template.title.orEmpty()))
    }

    /**
     * Matches by uri: the first item with the same uri is replaced, otherwise the item is
     * appended. No snapshot is pushed here.
     */
    fun upsertItem(item: CollageHistoryItem) {
        val updated = editorState.value.items.toMutableList()
        val index = updated.indexOfFirst { it.uri == item.uri }
        if (index != -1) {
            updated[index] = item
        } else {
            updated.add(item)
        }
        editorState.update { state ->
            state.copy(items = updated)
        }
    }

    fun restoreSnapshot(snapshot: CollageHistorySnapshot?) {
        if (snapshot != null) {
            editorState.update { state ->
                state.copy(
                    template = snapshot.template,
                    layout = snapshot.layout,
                    spacing = snapshot.spacing,
                    cornerRadius = snapshot.cornerRadius,
                    background = snapshot.background,
                    filter = snapshot.filter,
                    adjustment = snapshot.adjustment,
                    items = snapshot.items,
                )
            }
        } else {
            // A null snapshot resets to the baseline, where template and previewTarget stay and
            // every other field returns to its default.
            editorState.update { currentEditorState() }
        }
    }

    /**
     * Copies undo and redo availability into filterState. Call it after each change to
     * undoHistory.
     */
    fun refreshFilterState() {
        filterState.update {
            it.copy(
                canUndo = undoHistory.canUndo(),
                canRedo = undoHistory.canRedo(),
            )
        }
    }

    override fun dismiss() = delegate.dismiss()

    override suspend fun saveImage(name: String, uri: Uri, file: File?): Uri? =
        delegate.saveImage(name, uri, file)

    override fun writeImage(name: String, uri: Uri, file: File?) =
        delegate.writeImage(name, uri, file)

    override fun show(host: Finished) = delegate.show(host)

    override fun getRepository(): StateFlow<UploadState> = delegate.getRepository()

    /**
     * Returns null when there is no preview target. If no item has the target's uri, returns a new
     * item holding only that uri, which upsertItem must store.
     */
    fun findSelectedItem(): CollageHistoryItem? {
        val target = editorState.value.previewTarget ?: return null
        val item = editorState.value.items.firstOrNull { it.uri == target.uri }
        return item ?: CollageHistoryItem(uri = target.uri)
    }

    /**
     * The baseline that pushHistorySnapshot compares against and that restoreSnapshot(null) resets
     * to.
     */
    fun currentEditorState(): CollageUiState {
        return CollageUiState(
            template = editorState.value.template,
            previewTarget = editorState.value.previewTarget,
        )
    }
}
