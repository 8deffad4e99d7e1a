package app.editor

import com.google.android.material.tabs.TabLayout
import app.fenraro.ToolsMode
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.EditorTabLayout
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView

/**
 * Tab-selection listener of the editor tab strips; kind selects the owner: 6 is EditorTabLayout,
 * which passes the selected position to its onTabSelectedCallback; 5 is BottomToolsView, which
 * selects the tool at that position and tells its onToolSelectedListener; 8 is the main editor's
 * template menu, whose list jumps to the first template of a category the user picked.
 */
class TypeAttributes(
    private val owner: Any,
    private val kind: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            6 -> (owner as EditorTabLayout).onTabSelectedCallback?.onTabSelected(tab.position)
            5 -> (owner as BottomToolsView).let {
                it.selectedTool = ToolsMode.entries[tab.position]
                it.onToolSelectedListener?.onToolSelected(it.selectedTool)
            }
            8 -> (owner as TemplateMenuView).let {
                val start = it.tabStartPositions[tab.position]
                if (it.userSelectedCategory && start != null) it.templateLayoutManager.scrollToPositionWithOffset(start, 0)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
