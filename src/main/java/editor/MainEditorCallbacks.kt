package editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.binding.EditorUiState
import app.binding.Saved
import app.config.SnapService
import app.fenraro.CollageActionListener
import graphic.StickerGraphicItem
import graphic.TextGraphicItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentCallbacks
import ixvelio.app.remove.screen.editor.assistant.view.AssistantCallbacks
import ixvelio.app.remove.screen.editor.customview.AddTextMenuCallbacks
import ixvelio.app.remove.screen.editor.customview.EditorMenuCallback
import ixvelio.app.remove.screen.editor.customview.GraphicEditListener
import ixvelio.app.remove.screen.editor.customview.GraphicIdsChange
import ixvelio.app.remove.screen.editor.customview.TemplateData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import navigation.ServiceRequest
import uploadstate.Finished

/*
 * The main editor's callbacks, by the names the activity gives them.
 */

/**
 * The editor's views' callbacks: the top bar (back, undo, redo, save), the menu (tools,
 * templates, filters, stickers) and the adjust menu (a drag shows the adjustment live on the
 * canvas; letting go applies it as an edit).
 */
class EditorViewCallbacks(private val activity: MainEditorActivity) : CollageActionListener, EditorMenuCallback, AdjustmentCallbacks {
    private val viewModel get() = activity.viewModel

    override fun onBackClick() {
        activity.onBackPressed()
    }

    override fun onUndoClick() {
        if (viewModel.historyState.value.canUndo) viewModel.undo()
    }

    override fun onRedoClick() {
        if (viewModel.historyState.value.canRedo) viewModel.redo()
    }

    override fun onSaveClick() {
        activity.saveEdit()
    }

    override fun onServiceSelected(service: SnapService) {
        activity.onToolSelected(service)
    }

    /** A tools list's pick (ServiceCallbackListener, as the menu's ServiceConsumer). */
    fun accept(service: SnapService) = onServiceSelected(service)

    override fun onTemplateSelected(pair: Pair<TemplateData, Int>) {
        activity.onTemplateSelected(pair.first.template)
    }

    /** The template menu opens the templates screen itself. */
    override fun onTemplateMoreClick() = Unit

    override fun onFilterSelected(filter: LUTItem?, filterIntensity: Float) {
        viewModel.applyFilter(filter, filterIntensity)
        activity.updateFilterControls(filter != null && filter.canAdjust())
    }

    override fun onStickerSelected(bitmap: Bitmap) {
        activity.binding.canvasView.viewBinding.graphicView.addGraphic(StickerGraphicItem(activity, bitmap))
    }

    /** Letting go of the slider: the adjust menu's values become an edit of the picture. */
    override fun onSwatchClicked(item: AdjustMenuItem?) {
        activity.binding.canvasView.setGpuImageFilter(null)
        val state = activity.binding.menuView.menuAdjust.adjustState
        viewModel.openImage(viewModel.editorState.value.editingUri, "adjust", false, adjustment = state)
    }

    /** A slider change: the canvas shows the picture through the menu's values until it is let go. */
    override fun onSwatchLongClicked(item: AdjustMenuItem?) {
        val values = activity.binding.menuView.menuAdjust.adjustState.adjustValues
        val committed = viewModel.editorState.value.adjustState?.adjustValues.orEmpty()
        // The shown picture already carries the committed values, so only the change is previewed.
        fun delta(id: String) = ((values[id] ?: 0f) - (committed[id] ?: 0f)) / 100f
        activity.binding.canvasView.setGpuImageFilter(
            GPUImageFilterGroup(
                listOf(
                    GPUImageBrightnessFilter(delta("brightness") * 0.4f),
                    GPUImageContrastFilter(1f + delta("contrast")),
                    GPUImageSaturationFilter(1f + delta("saturation")),
                    GPUImageWhiteBalanceFilter(5000f + delta("warmth") * 2000f, 0f),
                ),
            ),
        )
    }

    /** The menu took the view model's values; nothing to do. */
    override fun onItemsSubmitted(items: List<*>?) = Unit
}

/**
 * The editor's graphic and text callbacks: the graphic layer's selection, the text menu's actions
 * and the assistant's picks (the assistant menu reaches the editor through [host]).
 */
class EditorToolCallbacks(val host: MainEditorActivity) : GraphicEditListener, AddTextMenuCallbacks, AssistantCallbacks {
    private val graphicView get() = host.binding.canvasView.viewBinding.graphicView

    override fun onChange(change: GraphicIdsChange) = Unit

    override fun onDeselectAll() {
        host.binding.menuView.menuText.disableButtons()
    }

    override fun onAddClicked() {
        textInputAddsNew = true
        MainEditorActivity.openTextInput(host, "", EditorTextStyle(), 0)
    }

    override fun onEditClicked() {
        val (text, style) = graphicView.getSelectedText() ?: return
        textInputAddsNew = false
        MainEditorActivity.openTextInput(host, text, style, 0)
    }

    override fun onStyleClicked() {
        val (text, style) = graphicView.getSelectedText() ?: return
        textInputAddsNew = false
        MainEditorActivity.openTextInput(host, text, style, 1)
    }

    override fun onFontClicked() {
        val (text, style) = graphicView.getSelectedText() ?: return
        textInputAddsNew = false
        MainEditorActivity.openTextInput(host, text, style, 2)
    }

    override fun onFlipClicked() {
        graphicView.flipSelectedText()
    }

    override fun onDeleteClicked() {
        graphicView.removeSelectedText()
        host.binding.menuView.menuText.disableButtons()
    }
}

/** The assistant menu's host callbacks (the editor's tool callbacks). */
typealias EditorAssistantCallbacks = EditorToolCallbacks

/** Whether the text input was last opened to add a new text rather than change the selected one. */
private var textInputAddsNew = false

/**
 * Results of the screens the editor opens, by kind: 0 the layer editor or a tool, 1 the gallery, 2 a tool
 * screen (or the templates screen), 3 the template picker, 4 the text input, 5 the export. A picture that comes back (in
 * "uri", or the intent's data) becomes an edit.
 */
class EditorResultCallbacks(private val activity: MainEditorActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        val viewModel = activity.viewModel
        @Suppress("DEPRECATION")
        val uri: Uri? = data.getParcelableExtra("uri") ?: data.data
        when (kind) {
            // The tools that the editor's router opens return here too, naming themselves in "service".
            0 -> if (uri != null) data.getStringExtra("service").let {
                if (it == "remove_background" && viewModel.editorState.value.selectedTemplate != null && viewModel.removedImages.isNotEmpty()) {
                    // The cut-out that ApplyTemplateTask asked for fills the template's picture, and the template applies.
                    viewModel.removedImages[0] = viewModel.removedImages[0].copy(cutoutUri = uri)
                    activity.lifecycleScope.launch(block = ApplyTemplateTask(activity, null))
                } else {
                    viewModel.openImage(uri, it ?: "templates", it != null)
                }
            }
            1 -> if (uri != null) viewModel.openImage(uri, null, false)
            2 -> if (uri != null) {
                viewModel.openImage(uri, data.getStringExtra("service"), true)
            } else {
                // The templates screen (the template menu's "more") hands back its pick.
                data.getParcelableExtra<Template>("selectedTemplate")?.let { activity.onTemplateSelected(it) }
            }
            3 -> {
                // The template picker hands back the template with its pictures, applied as the
                // templates tool applies the ones it is opened with.
                val template = data.getParcelableExtra<Template>("template")
                val images = data.getParcelableArrayListExtra<RemovedImageData>("removed_image_data_list")
                if (template != null && images != null) {
                    viewModel.removedImages.clear()
                    viewModel.removedImages.addAll(images)
                    viewModel.selectTemplate(template)
                    viewModel.applyTemplate(template)
                } else if (uri != null) {
                    viewModel.openImage(uri, "templates", false)
                }
            }
            4 -> {
                val text = data.getStringExtra("text_value").orEmpty()
                @Suppress("DEPRECATION")
                val style = data.getParcelableExtra<EditorTextStyle>("text_style")
                if (text.isNotEmpty()) {
                    val graphicView = activity.binding.canvasView.viewBinding.graphicView
                    if (!textInputAddsNew) graphicView.removeSelectedText()
                    graphicView.addGraphic(TextGraphicItem(activity, text, style))
                }
            }
            else -> Unit
        }
    }
}

/**
 * The view model's events for the editor (kind 0): a tool request goes to the editor's router as a
 * prepared picture, which opens that tool's screen on it.
 */
class EditorFlowCollectors(private val activity: MainEditorActivity, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ServiceRequest) {
            activity.lazyPresetState.value.handlePickupState(Finished(value.originUri, value.inputUri, value.service))
        }
    }
}
