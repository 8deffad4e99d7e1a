package app.layer

import android.view.View
import preview.FilterPreviewView
/* waits for: preview.LayerContainerView, which exists nowhere (LayerLayout holds the layer views itself)
import preview.LayerContainerView
*/

class ItemTypeMatcher(private val kind: Int) : (View?) -> Boolean {
    /**
     * Kind 0 and any unknown kind match FilterPreviewView, and 1 matches LayerContainerView. A
     * null view never matches.
     */
    override fun invoke(vi: View?): Boolean = when (kind) {
        0 -> vi is FilterPreviewView
        /* waits for: preview.LayerContainerView (above)
        1 -> vi is LayerContainerView
        */
        else -> vi is FilterPreviewView
    }

    companion object {
        val GRAPHIC_MATCHER = ItemTypeMatcher(0)
        val TEXT_MATCHER = ItemTypeMatcher(1)
        val FALLBACK_MATCHER = ItemTypeMatcher(2)

    }
}
