/*
 * Supplies the view pager's pages, building one fragment for each tab on demand from a fixed tab
 * list.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import collection.CollectionFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/**
 * One page per tab, in the list's order. The pages are the sheet's children, so they share its
 * view model.
 */
class TabsAdapter(
    fragment: Fragment,
    private val tabs: List<InsertLayerTab>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    /**
     * Pages are chosen by the tab's enum ordinal, not its name, so reordering InsertLayerTab
     * changes which fragment each tab gets; any ordinal above 3 throws.
     */
    override fun createFragment(position: Int): Fragment =
        when (tabs[position].ordinal) {
            0 ->
                GalleryFragment()
            1 ->
                GraphicFragment()
            2 ->
                StockFragment()
            3 ->
                CollectionFragment()
            else -> throw NoWhenBranchMatchedException()
        }
}
