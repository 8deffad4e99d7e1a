package graphic

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A graphic laid over the editor's picture (text or sticker). Its boundary shows while it is
 * selected.
 */
abstract class GraphicItem(context: Context) : FrameLayout(context) {
    val boundaryContainer: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        visibility = View.GONE
    }

    var listener: GraphicListener? = null
        private set

    init {
        id = View.generateViewId()
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
        addView(boundaryContainer)
    }

    fun setListener(listener: GraphicListener) {
        this.listener = listener
    }
}
