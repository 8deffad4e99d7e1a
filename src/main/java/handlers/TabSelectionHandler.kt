package handlers

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

/**
 * The filter menu's category tabs (kind 2): a picked tab scrolls the list to its category's first
 * filter, unless the list is moving the tab itself.
 */
class TabSelectionHandler(val menuView: LutFilterMenuView, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!menuView.tabSelectionEnabled) return
        val category = menuView.categories.getOrNull(tab.position) ?: return
        val index = menuView.allItems.indexOfFirst { it.category == category }
        if (index < 0) return
        menuView.scrollListenerEnabled = false
        (menuView.binding.rvFilter.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        menuView.scrollListenerEnabled = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
}
