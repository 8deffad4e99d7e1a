package app.editor

import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.EditorTabLayout

/**
 * Tab-selection listener of the editor tab strips; kind selects the owner: 6 is EditorTabLayout,
 * which passes the selected position to its onTabSelectedCallback.
 */
class TypeAttributes(
    private val owner: TabLayout,
    private val kind: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            6 -> (owner as EditorTabLayout).onTabSelectedCallback?.onTabSelected(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
