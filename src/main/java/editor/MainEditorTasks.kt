package editor

import android.content.Intent
import app.binding.ApplyUriLambda
import app.binding.clearHighlightAfterDelay
import app.binding.EditorViewModel
import app.binding.TextSuggestionCoroutine
import app.binding.WireSuggestionCoroutine
import app.binding.PagerFragmentEventState
import app.binding.scrollToService
import app.config.SnapService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import navigation.ServiceRequest
import ixvelio.app.remove.screen.editor.MainEditorActivity

/*
 * The main editor's coroutine bodies, by the names the activity gives them; each takes the
 * continuation its callers pass (always null).
 */

/** Whether a text or wire removal runs. */
enum class AutoRemoveStatus {
    IDLE,
    RUNNING,
}

/** The text and wire removers' progress, and whether the no-connection notice is due. */
data class AutoRemoveState(
    val textRemoval: AutoRemoveStatus = AutoRemoveStatus.IDLE,
    val wireRemoval: AutoRemoveStatus = AutoRemoveStatus.IDLE,
    val showConnectionError: Boolean = false,
)

/** What a picked template still needs before it shows (see EditorViewModel.getTemplateRequirement). */
enum class TemplateRequirement {
    READY,
    PICK_IMAGES,
    PROCESS,
}

/** The template menu's categories are loading. */
object TemplatesLoading

/** Removes the text of the picture: scanned and erased through the server (TextSuggestionCoroutine). */
fun AutoRemoveTextTask(viewModel: EditorViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.autoRemoveState.update { it.copy(textRemoval = AutoRemoveStatus.RUNNING) }
    try {
        TextSuggestionCoroutine(viewModel).run()
    } finally {
        viewModel.autoRemoveState.update { it.copy(textRemoval = AutoRemoveStatus.IDLE) }
    }
}

/** Removes the wires of the picture: scanned and erased through the server (WireSuggestionCoroutine). */
fun AutoRemoveWireTask(viewModel: EditorViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.autoRemoveState.update { it.copy(wireRemoval = AutoRemoveStatus.RUNNING) }
    try {
        WireSuggestionCoroutine(viewModel).run()
    } finally {
        viewModel.autoRemoveState.update { it.copy(wireRemoval = AutoRemoveStatus.IDLE) }
    }
}

/** Any other tool: its picture is written at the tool's size, then the editor's router opens its screen (ApplyUriLambda). */
@Suppress("UNCHECKED_CAST")
fun ServiceTask(viewModel: EditorViewModel, service: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    ApplyUriLambda(viewModel, service, null) as suspend CoroutineScope.() -> Unit

/** Selects the tab at [tabIndex] of the tab strip after a moment (clearHighlightAfterDelay); its callback shows the tab's panel. */
fun SelectTabTask(activity: MainEditorActivity, tabIndex: Int, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    clearHighlightAfterDelay(activity, tabIndex)
}

/** A tool without its own tab: the tools list scrolls to it, then it launches. */
fun OpenServiceTask(activity: MainEditorActivity, service: SnapService, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    scrollToService(activity, service)
}

/** Shows the current edit (the picture with its filter and adjustments) on the canvas again. */
fun UpdateCanvasTask(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.binding.canvasView.setPreviewImage(activity.viewModel.resolveFilterImage())
}

/**
 * The editor's first load: the original picture for compare, then the tool the editor was opened
 * for (its "service"), if any.
 */
fun LoadEditorTask(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.viewModel
    activity.binding.canvasView.setOriginalImage(viewModel.inputUri())
    val initialService = viewModel.editorState.value.initialService
    if (initialService != null) {
        viewModel.clearPendingService()
        // As if picked in the tools list: a tool with a tab opens its tab, any other launches.
        activity.onToolSelected(initialService)
    } else if (activity.intent.getStringExtra("service") == "templates") {
        // The templates tool has no entry in the tools list: it opens its tab with the template
        // (and pictures) that the editor was opened with.
        activity.onToolSelected(SnapService.DEFAULT.copy(service = "templates"))
    }
}

/**
 * Applies the selected template: its pictures' backgrounds are removed first where it needs that,
 * and the template picker opens when it needs more pictures.
 */
fun ApplyTemplateTask(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.viewModel
    val template = viewModel.editorState.value.selectedTemplate
    if (template != null) {
        when (viewModel.applyTemplate(template)) {
            PagerFragmentEventState.RemoveBG -> {
                val uri = viewModel.editorState.value.editingUri
                viewModel.startService(ServiceRequest(uri, uri, "remove_background"))
            }
            PagerFragmentEventState.SelectMoreImage -> activity.templatePickerLauncher.launch(
                Intent().setClassName(activity, MainEditorActivity.TEMPLATE_IMAGE_PICKER)
                    .putExtra("template", template)
                    .putExtra("shouldReturnResult", true),
            )
            PagerFragmentEventState.Applied -> Unit
        }
    }
}
