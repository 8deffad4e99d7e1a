package tabs

import analytics.AnalyticsHolder
import androidx.core.os.bundleOf
import app.fenraro.SplashInitTask
import editor.EditorTab
import ixvelio.app.remove.screen.editor.MainEditorActivity

/**
 * The main editor's tab strip (kind 13): the picked tab's panel shows, the filter controls hide,
 * and the templates tab loads the templates on first use. [animate] is whether the panel slides
 * in.
 */
class TabSelectionCallbacks(
    private val kind: Int,
    private val tabs: List<EditorTab>,
    private val activity: MainEditorActivity,
    private val animate: Boolean,
) : SplashInitTask {
    override fun onTabSelected(position: Int) {
        val tab = tabs[position]
        activity.binding.menuView.setSelectedTab(tab)
        activity.updateFilterControls(tab == EditorTab.FILTERS && activity.viewModel.editorState.value.filterState?.lutItem != null)
        AnalyticsHolder.getInstance().logEvent("PREVIEW_CLICK_QUICK_ACCESS_TAB", bundleOf("tab_name" to tab.name.lowercase()))
        if (tab == EditorTab.TEMPLATES) activity.viewModel.prepareTemplates()
        if (tab == EditorTab.ASSISTANT) activity.viewModel.analyzeImage()
        // Graphic editing (moving text and stickers) is on only on their own tabs.
        if (tab != EditorTab.STICKERS && tab != EditorTab.TEXT) {
            activity.binding.canvasView.viewBinding.graphicView.deselectAll()
        }
    }
}
