/*
 * Draws another view, a MagnifiedView, clipped to a rounded rectangle, shifted so that the point
 * (focusX, focusY) lands at this view's center. It can then add a filled and stroked circle on
 * top. MiniMapImageView sets the public fields and then invalidates. onSizeChanged rebuilds the
 * clip path that draw depends on.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.magnifier.MagnifiedView
import ixvelio.app.remove.R

class MagnifierView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * This stays empty until the first onSizeChanged, when it receives the rounded rectangle.
     */
    private val clipPath = Path()
    private val magnifierMatrix = Matrix()
    var magnifiedView: MagnifiedView? = null
    var focusX = 0f
    var focusY = 0f
    var magnifierVisible: Boolean = false
    var magnifierRadius: Float = 0f
    private val strokePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        // The fill is translucent white, so the magnified content stays visible beneath the
        // circle.
        color = Color.parseColor("#66FFFFFF")
        strokeWidth = resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.magnifier_radius_2dp).toFloat()

    /**
     * For example, in a 200x200 view with focus (500, 300), the translation is (100 - 500, 100 -
     * 300) = (-400, -200), which maps (500, 300) to the center (100, 100).
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        // The background is drawn inside the clip, so it takes the rounded corners too.
        super.draw(canvas)
        val halfWidth = width / 2f
        val halfHeight = height / 2f
        magnifiedView?.let {
            canvas.setMatrix(magnifierMatrix)
            canvas.translate(halfWidth - focusX, halfHeight - focusY)
            it.draw(canvas)
        }
        // Restoring removes the clip before the circle is drawn, so the circle is never cut by the
        // rounded rectangle.
        canvas.restore()
        if (magnifierVisible && magnifiedView != null) {
            // Circle center sits at half of the canvas' smaller side on both axes
            val center = minOf(canvas.width, canvas.height) / 2f
            val circleCenter = PointF(center, center)
            val radius = magnifierRadius

            // Draw filled circle
            canvas.drawCircle(circleCenter.x, circleCenter.y, radius, fillPaint)
            // Draw stroke circle
            canvas.drawCircle(circleCenter.x, circleCenter.y, radius, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // rewind clears the old rectangle. Without it, each resize would add another shape to the
        // path.
        clipPath.rewind()
        clipPath.addRoundRect(
            0f, 0f,
            w.toFloat(), h.toFloat(),
            cornerRadius, cornerRadius,
            Path.Direction.CW
        )
    }
}
