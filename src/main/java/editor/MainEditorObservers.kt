package editor

import app.binding.AssistantUiUpdater
import app.binding.EditorEventCollector
import app.binding.StickerMenuCollector
import app.binding.TemplateListCollector
import app.binding.ToolsListCollector
import app.binding.UiStateCollector
import app.binding.EditorStateCollector2
import app.binding.RemoveTextWireObserver
import app.binding.Message2
import app.binding.TopMessageObserver
import app.binding.collectSaveDonePopup
import app.binding.collectTopAppBar
import filter.AdjustFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * The main editor's state collectors (the view model's flows onto the views), each run while the
 * editor is started; each takes the continuation its callers pass (always null).
 */

/** The edit onto the canvas and menus (UiStateCollector, into updateUi). */
fun ObserveEditorState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    UiStateCollector(activity).run()
}

/** The tools lists: all the editor's tools, and the portrait ones; a tool's prepared picture to its screen (EditorStateCollector2). */
fun ObserveToolState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    launch { EditorStateCollector2(activity)() }
    launch { activity.viewModel.featuredItems.collect(ToolsListCollector(0, activity.binding.menuView)) }
    activity.viewModel.recentItems.collect(ToolsListCollector(1, activity.binding.menuView))
}

/** The template menu's categories (TemplateListCollector, into updateMenuTemplateListUi). */
fun ObserveTemplateState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    TemplateListCollector(activity).run()
}

/** The filter menu: the LUT filters by category. */
fun ObserveFilterState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.editorState.map { it.lutItems }.distinctUntilChanged().collect { items ->
        activity.binding.menuView.menuFilter.setFilterTabs(items)
    }
}

/** The adjust menu: its adjustments (those the renderer applies), then the edit's values. */
fun ObserveAdjustState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val menuAdjust = activity.binding.menuView.menuAdjust
    if (menuAdjust.adjust.isEmpty()) {
        menuAdjust.setAdjusts(
            listOf(
                AdjustMenuItem("brightness", AdjustFilter.BRIGHTNESS, R.string.selective_adjust_brightness, R.drawable.ic_adjustment_brightness_32),
                AdjustMenuItem("contrast", AdjustFilter.CONTRAST, R.string.selective_adjust_contrast, R.drawable.ic_adjustment_contrast_32),
                AdjustMenuItem("saturation", AdjustFilter.SATURATION, R.string.selective_adjust_saturation, R.drawable.ic_adjustment_saturation_32),
                AdjustMenuItem("warmth", AdjustFilter.WARMTH, R.string.selective_adjust_warmth, R.drawable.ic_adjustment_warmth_32),
            ),
        )
    }
    activity.viewModel.editorState.map { it.adjustState }.distinctUntilChanged().collect { state ->
        menuAdjust.setAdjustState(state)
    }
}

/** The text menu: its edit actions work while a text graphic is selected. */
fun ObserveTextState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.binding.menuView.menuText.setAddActionEnabled(true)
}

/** The sticker tabs (StickerMenuCollector, into updateStickerMenuUi). */
fun ObserveStickerState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    StickerMenuCollector(activity).run()
}

/** The assistant's state (AssistantUiUpdater, into updateAssistantUi) and the view model's commands (EditorEventCollector). */
fun ObserveAssistantState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    launch { activity.EditorEventCollector() }
    AssistantUiUpdater(activity)
}

/** The watermark shows on free users' edits (not on the templates tab, nor with the filter controls). */
fun ObserveWatermarkState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.watermarkEnabled.collect {
        activity.updateFilterControls(activity.binding.filterIntensityView.visibility == android.view.View.VISIBLE)
    }
}

/** The Pro banner: shown while a free user's edit carries a Pro filter or template. */
fun ObserveProState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.editorState.map { it.isProLocked }.distinctUntilChanged().collect { locked ->
        activity.updateProBanner(locked)
    }
}

/** Saving (collectSaveDonePopup, into showSaveDonePopupIfNeeded). */
fun ObserveLoadingState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    collectSaveDonePopup(activity)
}

/** The view model's top messages (TopMessageObserver); the wire remover found no connection: its notice is one, once. */
fun ObserveErrorState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    launch { RemoveTextWireObserver(activity)() }
    launch { TopMessageObserver(activity)() }
    activity.viewModel.autoRemoveState.collect { state ->
        if (state.showConnectionError) {
            activity.viewModel.topMessage.emit(Message2(R.string.editor_error_network))
            activity.viewModel.autoRemoveState.value = state.copy(showConnectionError = false)
        }
    }
}

/** The history onto the top bar (collectTopAppBar, into updateTopAppBar). */
fun ObserveNavigationState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    collectTopAppBar(activity)
}
