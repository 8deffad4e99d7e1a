/*
 * A FrameLayout that measures itself to the largest box of the template's aspect ratio that fits
 * the space offered, and measures its children within that box.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.data.template.AspectRatio

/** Keeps its preview at the template's aspect ratio, as large as fits. */
class EditorPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var ratio = 1f

    fun setAspectRatio(aspectRatio: AspectRatio) {
        ratio = aspectRatio.getRatio()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Zero space or an unusable ratio falls back to the plain FrameLayout measure.
        if (width == 0 || height == 0 || ratio <= 0f || ratio.isInfinite() || ratio.isNaN()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // For 1080 by 1920 and ratio 1: 1080 / 1920 is 0.5625, which is not above 1, so the box is
        // 1080 by 1080.
        val (w, h) = if (width.toFloat() / height > ratio) Pair((height * ratio).toInt(), height) else Pair(width, (width / ratio).toInt())
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
    }
}
