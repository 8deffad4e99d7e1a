package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment

/**
 * Keeps a category bar in step with the scrolled list, by [kind]: 1 is the template list, whose
 * bar selects the category of the first template shown while the list is not being scrolled to a
 * category.
 */
class CategoryScrollListener(private val owner: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A scroll to a category has ended; the bar follows the list again.
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            (owner as TemplateCategoryFragment).scrollLocked = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 1) return
        val fragment = owner as TemplateCategoryFragment
        if (!fragment.scrollLocked) return
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: return
        val item = fragment.templateController.items.getOrNull(first) ?: return
        val categories = fragment.categoryController.items
        val index = categories.indexOfFirst { it.id == item.category }
        if (index < 0 || categories[index] == fragment.categoryController.selectedItem) return
        fragment.categoryController.selectedItem = categories[index]
        fragment.binding.rcvCategory.smoothScrollToPosition(index)
    }
}
