package ixvelio.app.remove.norvitra.screen.editor.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The face guideline over the passport preview: a line at [value] of the height (where the chin
 * goes); with [hasDownSide] the part below it is shaded.
 */
class GuidelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1E88E5")
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val shade = Paint().apply { color = Color.parseColor("#331E88E5") }

    var value: Float = 0.8f
        set(v) {
            field = v
            invalidate()
        }

    var hasDownSide: Boolean = false
        set(v) {
            field = v
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val y = height * value
        if (hasDownSide) canvas.drawRect(0f, y, width.toFloat(), height.toFloat(), shade)
        canvas.drawLine(0f, y, width.toFloat(), y, line)
    }
}
