/*
 * Shows a text layer as a filter preview. Binding renders the text item into a bitmap at the
 * layer's imageWidth, then shows it with the item's effects in the view's coroutine scope.
 * Captures are rendered from mainView.
 */
package app.layer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import kotlinx.coroutines.launch
import menu.EditorMenuItem
import scopes.viewScope
import preview.FilterPreviewView
import render.renderToBitmap
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

class TextMenuItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FilterPreviewView(context, attrs, defStyleAttr) {
    var item: TextItem? = null

    /**
     * Ignores shouldRecycled and always renders a new bitmap from mainView.
     */
    override fun captureBitmap(shouldRecycled: Boolean): Bitmap {
        return mainView.renderToBitmap(true)
    }

    override fun bindMenuItem(menuItem: EditorMenuItem) {
        (menuItem as EditorMenuTextItem).let {
            // The text bitmap is rendered on the calling thread before the coroutine is launched,
            // and only showing it is deferred.
            val text =
                PreviewBitmaps.renderTextBitmap(
                    it.textItem,
                    context,
                    it.transformInfo.imageWidth
                )
            // Shown with the layer's adjustments, outline and shadow, as a picture layer is.
            viewScope(this).launch { PreviewBitmaps.showWithEffects(this@TextMenuItemView, text, it) }
        }
    }
}
