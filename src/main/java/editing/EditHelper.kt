package editing

import android.view.View
import android.widget.FrameLayout

/** Layout helpers of the editors' canvases. */
object EditHelper {
    /**
     * Sizes [view] to the largest box of [aspectRatio] (width / height) that fits in
     * [parentWidth] x [parentHeight] less [padding] on each side, centred.
     */
    @JvmStatic
    fun applyAspectRatioLayout(view: View, aspectRatio: Float, parentWidth: Int, parentHeight: Int, padding: Float) {
        val availableWidth = parentWidth - 2 * padding
        val availableHeight = parentHeight - 2 * padding
        if (availableWidth <= 0 || availableHeight <= 0 || aspectRatio <= 0f) return
        val width: Float
        val height: Float
        if (availableWidth / availableHeight > aspectRatio) {
            height = availableHeight
            width = height * aspectRatio
        } else {
            width = availableWidth
            height = width / aspectRatio
        }
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(0, 0)
        params.width = width.toInt()
        params.height = height.toInt()
        view.layoutParams = params
    }
}
