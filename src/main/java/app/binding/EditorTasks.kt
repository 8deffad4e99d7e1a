package app.binding

import android.graphics.BitmapFactory
import android.net.Uri
import app.image.getImageSize
import app.util.peekOrNull
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update

/*
 * The editor view model's coroutine bodies, by the names its calls give them.
 */

/** The photo tools of the editor's tool list. */
fun FeaturedItemsFlow(): suspend FlowCollector<List<app.config.SnapService>>.() -> Unit = { emitPhotoItems() }

/** The portrait tools of the editor's tool list. */
fun RecentItemsFlow(): suspend FlowCollector<List<app.config.SnapService>>.() -> Unit = { emitAll(PhotoItemsFilter()) }

/** The filter menu's tabs. */
fun PresetItemsFlow(): suspend FlowCollector<List<LUTTabPackInfo?>>.() -> Unit = { FilterTabsEmitter().emitTo(this) }

/** The sticker menu's tabs. */
@Suppress("UNCHECKED_CAST")
fun StickerTabsFlow(viewModel: EditorViewModel): suspend FlowCollector<List<StickerTabItem>>.() -> Unit =
    { (this as FlowCollector<Any?>).emitProcessedResult(viewModel) }

/** Loads the on-device text detector. */
fun TextDetectionTask(viewModel: EditorViewModel): suspend CoroutineScope.() -> Unit = { viewModel.textDetector = TextDetector() }

/** Puts the filter tabs' LUT items, grouped by category, into the editor state. */
fun LoadFiltersTask(viewModel: EditorViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.presetItems.collectLatest { tabs ->
        viewModel.editorState.update { it.copy(filterTabs = tabs) }
        viewModel.applyLutItems(tabs.filterNotNull().flatMap { it.items })
    }
}

/** Keeps the reach-limit flag in step with the remaining free uses (EditorStateCollector3). */
fun ObserveEditorTask(viewModel: EditorViewModel): suspend CoroutineScope.() -> Unit = { viewModel.EditorStateCollector3() }

/** Applies the assistant's tool group to the picture (applyAssistantSuggestion). */
fun SelectToolGroupTask(viewModel: EditorViewModel, toolGroup: app.assistant.SuggestionItem): suspend CoroutineScope.() -> Unit = {
    viewModel.applyAssistantSuggestion(toolGroup)
}

/**
 * Exports the edited picture with [overlay] (the canvas's stickers and texts, or the rendered
 * template) into the gallery; the save state follows.
 */
fun SaveImageTask(viewModel: EditorViewModel, overlay: android.graphics.Bitmap?): suspend CoroutineScope.() -> Unit = {
    viewModel.saveState.value = Saving
    val saved = viewModel.ExportImageTask(overlay)
    // The history entry the picture was saved at, so back can tell whether it changed since.
    if (saved != null) viewModel.history.undoStack.peekOrNull()?.let { viewModel.savedSteps.add(it) }
    viewModel.saveState.value = Saved(saved)
}

/** The size of the picture at [uri], or null. */
fun DecodeImageTask(viewModel: EditorViewModel, uri: Uri?): suspend CoroutineScope.() -> Any =
    { uri?.let { getImageSize(viewModel.context, it) } ?: Unit }

/**
 * Renders the current picture with the LUT filter [item] (at the filter's intensity) and the
 * adjustment values, into a new file whose Uri it returns.
 */
fun RenderAdjustedImage(
    viewModel: EditorViewModel,
    item: LUTItem?,
    adjustment: AdjustState?,
    filter: LutFilterCommand?,
): suspend CoroutineScope.() -> Uri = {
    val source = viewModel.editorState.value.editingUri
    val resolver = viewModel.context.contentResolver
    var bitmap = resolver.openInputStream(source)!!.use { BitmapFactory.decodeStream(it) }
    if (item != null && item.lutUrl.isNotEmpty()) {
        val lut = resolver.openInputStream(Uri.parse(item.lutUrl))?.use { BitmapFactory.decodeStream(it) }
        if (lut != null) {
            bitmap = AdjustRenderer.applyLut(bitmap, lut, (filter?.intensity ?: 100f) / 100f)
        }
    }
    if (adjustment != null) {
        bitmap = AdjustRenderer.applyAdjustments(bitmap, adjustment.adjustValues)
    }
    val file = File(IxveLioApplication.instance.cacheDir, "adjusted_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    Uri.fromFile(file)
}

/** The sticker tabs from the server. */
fun FetchEditorStickers(viewModel: EditorViewModel): suspend () -> EditorSticker = { viewModel.apiService.getEditorStickers() }
