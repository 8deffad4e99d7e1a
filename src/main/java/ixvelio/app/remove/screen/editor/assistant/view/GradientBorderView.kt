/*
 * Draws a rounded rectangle outline stroked with a left-to-right three-colour gradient over a
 * transparent background. onSizeChanged sets the stroke rectangle, shader and stroke style for the
 * new size, and onDraw strokes that rectangle. Setting cornerRadius redraws the view.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import id.dcr.StringConstants
import m7.bW.pmhEPxaZthxjrc
import app.video.DimensionUtils

class GradientBorderView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * The last two colours come from shared constants.
     */
    private val gradientColors = intArrayOf(
        android.graphics.Color.parseColor("#13A2D1"),
        android.graphics.Color.parseColor(pmhEPxaZthxjrc.xTkTYMiU),
        android.graphics.Color.parseColor(StringConstants.colorHexCode),
    )

    private val strokeWidth = DimensionUtils.dpToPx(2f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    var cornerRadius = DimensionUtils.dpToPx(6f).toFloat()
        set(value) {
            field = value
            invalidate()
        }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Subtracting half the stroke makes the outer edge of the stroke follow cornerRadius. For
        // example, with radius 6 dp and stroke 2 dp, the path radius is 5 dp and the stroke covers
        // 4 to 6 dp.
        canvas.drawRoundRect(
            rect,
            cornerRadius - strokeWidth / 2,
            cornerRadius - strokeWidth / 2,
            paint,
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insetting by half the stroke keeps the whole stroke inside the view's bounds instead of
        // clipping its outer half.
        val inset = strokeWidth / 2f
        rect.set(inset, inset, w - inset, h - inset)
        // The paint gets its shader, style and width only here, so drawing relies on a size change
        // happening first, as it does in a layout pass.
        paint.shader = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            0f,
            gradientColors,
            null,
            Shader.TileMode.CLAMP,
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
    }
}
