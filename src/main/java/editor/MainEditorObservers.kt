package editor

import app.binding.EmptyState
import app.binding.LoadedState
import app.binding.Saved
import app.binding.Saving
import app.binding.ToolsListCollector
import filter.AdjustFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.customview.TemplateMenuLoadingView
import ixvelio.app.remove.screen.editor.stickers.StickerTabDefaults
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import stickerdata.StickerTabGroup

/*
 * The main editor's state collectors (the view model's flows onto the views), each run while the
 * editor is started; each takes the continuation its callers pass (always null).
 */

/**
 * The edit: the canvas shows the picture with its filter and adjustments (rendered by the view
 * model), and the menus follow the selected tool, template and filter.
 */
fun ObserveEditorState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.editorState.collectLatest { state ->
        val menuView = activity.binding.menuView
        menuView.setSelectedService(state.selectedService)
        menuView.setReachLimit(state.reachLimit)
        menuView.menuTemplate.setRevertButtonEnabled(state.currentAppliedTemplate != null)
        menuView.menuTemplate.setSelectedTemplate(state.currentAppliedTemplate)
        menuView.menuFilter.setSelectedFilter(state.filterState?.lutItem)
        activity.binding.canvasView.setPreviewImage(activity.viewModel.resolveFilterImage())
    }
}

/** The tools lists: all the editor's tools, and the portrait ones. */
fun ObserveToolState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    launch { activity.viewModel.featuredItems.collect(ToolsListCollector(0, activity.binding.menuView)) }
    activity.viewModel.recentItems.collect(ToolsListCollector(1, activity.binding.menuView))
}

/** The template menu: loading, the categories with their templates, or unavailable. */
fun ObserveTemplateState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.templatesState.collect { state ->
        val menuTemplate = activity.binding.menuView.menuTemplate
        val loadingView = menuTemplate.binding.loading as TemplateMenuLoadingView
        when (state) {
            TemplatesLoading -> loadingView.setLoadingState(true, false)
            is EmptyState -> loadingView.setLoadingState(false, true)
            is LoadedState -> {
                loadingView.setLoadingState(false, false)
                @Suppress("UNCHECKED_CAST")
                menuTemplate.setTemplateCategories(state.templates as List<MelvoVanHomeTemplateCategory>)
            }
            else -> loadingView.setLoadingState(false, false)
        }
    }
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

/** The sticker menu: the recent tab, then the server's sticker tabs. */
fun ObserveStickerState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.stickerTabs.collect { tabs ->
        if (tabs.isNotEmpty()) {
            activity.binding.menuView.menuSticker.bindTabs(StickerTabGroup(listOf(StickerTabDefaults.DEFAULT) + tabs))
        }
    }
}

/** The assistant menu: the selected tool group. */
fun ObserveAssistantState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.toolGroupFlow.collect { state ->
        activity.binding.menuView.menuAssistant.setSelectedToolGroup(state.toolGroup)
    }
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

/** Saving: the loading dialog while it runs, then whether it worked. */
fun ObserveLoadingState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.saveState.collect { state ->
        when (state) {
            Saving -> activity.showLoading(activity.getString(R.string.editor_action_save))
            is Saved -> {
                activity.hideLoading()
                activity.showMessage(activity.getString(if (state.uri != null) R.string.editor_saved else R.string.editor_save_failed))
            }
            else -> activity.hideLoading()
        }
    }
}

/** The wire remover found no connection: the notice shows once. */
fun ObserveErrorState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.autoRemoveState.collect { state ->
        if (state.showConnectionError) {
            activity.showMessage(activity.getString(R.string.editor_error_network))
            activity.viewModel.autoRemoveState.value = state.copy(showConnectionError = false)
        }
    }
}

/** The top bar: undo and redo as the history allows. */
fun ObserveNavigationState(activity: MainEditorActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.historyState.collect { history ->
        activity.binding.topAppBar.setUndoButtonEnabled(history.canUndo)
        activity.binding.topAppBar.setRedoButtonEnabled(history.canRedo)
    }
}
