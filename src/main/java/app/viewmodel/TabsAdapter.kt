package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import collection.CollectionFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/**
 * One page per tab, in the list's order.
 */
class TabsAdapter(
    activity: FragmentActivity,
    private val tabs: List<InsertLayerTab>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabs.size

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
