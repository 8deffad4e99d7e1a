package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout

/**
 * A template's preview: its layers (background first) in a LayerLayout. Taps reach the view only
 * while it is clickable as a template.
 */
class EditorPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val layerContainerView = LayerLayout(context, null).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the template's background [item] as the bottom layer. */
    fun showBackground(item: EditorMenuBackgroundItem) {
        layerContainerView.getBackgroundView().setItem(item)
    }

    fun setTemplateClickable(clickable: Boolean) {
        isClickable = clickable
    }
}
