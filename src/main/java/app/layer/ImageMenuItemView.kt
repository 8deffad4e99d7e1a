/*
 * A filter-preview view for picture layers. Binding an image menu item starts a PreviewBitmapJob
 * in the view's coroutine scope, and that job loads, darkens or tints the bitmap and shows it.
 * Changing selection toggles the tap-to-replace hint.
 */
package app.layer

import android.content.Context
import android.util.AttributeSet
import kotlinx.coroutines.launch
import menu.EditorMenuItem
import preview.FilterPreviewView
import scopes.viewScope
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

class ImageMenuItemView(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    FilterPreviewView (context, attrs, defStyleAttrs) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Only EditorMenuImageItem is accepted here, because the cast fails for any other menu item
     * type.
     */
    override fun bindMenuItem(menuItem: EditorMenuItem) {
        (menuItem as EditorMenuImageItem).let {
            val job = PreviewBitmapJob(menuItem, this)
            viewScope(this).launch { job.run() }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The hint shows only when the view is unselected and its layer is replaceable.
        binding.tapToReplace.visibility =
            if (!selected && isReplaceable) VISIBLE else GONE
    }
}
