/*
 * Draws a selection frame: a white stroked rectangle inset from the view's edges by spacing, a
 * filled dot at each corner and, unless turned off, a bar at the middle of each side. Sizes start
 * from dp defaults and can be overridden by styled attributes read once in init. The inset
 * rectangle lives in drawingRect, which the spacing setter and onLayout rebuild and onDraw only
 * reads, so a spacing change shows on the next draw only because it goes through the setter.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.helpers.AbstractBarcodeEncoder
import menu.AdjustMenuItemView

class SnapBoundaryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val strokePaint: Paint
    private val dotPaint: Paint
    private val handlePaint: Paint

    /**
     * Set during init by the spacing setter, so onDraw never finds it uninitialised; before the
     * first layout it is built from a width and height of 0.
     */
    private lateinit var drawingRect: RectF
    private var strokeWidth = AbstractBarcodeEncoder.dpToPx(context, 1.5f)
    private var dotRadius = AbstractBarcodeEncoder.dpToPx(context, 4f)
    var spacing: Float = dotRadius
        set(value) {
            // Floors spacing at dotRadius so the inset is never smaller than a corner dot's
            // radius; with dotRadius 12 px, setting 5 gives 12 and setting 20 stays 20.
            field = maxOf(dotRadius, value)
            updateDrawingRect()
        }
    private val handleLength = AbstractBarcodeEncoder.dpToPx(context, 16f)
    private val handleThickness = AbstractBarcodeEncoder.dpToPx(context, 3f)
    private var showHandles = true

    init {
        val a = context.obtainStyledAttributes(attrs, AdjustMenuItemView.snapBoundaryViewAttrs, 0, 0)
        try {
            // Indices 4, 0, 2 and 3 of snapBoundaryViewAttrs are read as handle visibility, stroke
            // width, dot radius and spacing, and each falls back to the current value.
            showHandles = a.getBoolean(4, true)

            strokeWidth = a.getDimension(0, strokeWidth)

            // Spacing is reapplied with the previous dot radius before the new radius takes effect
            val radius = a.getDimension(2, dotRadius)
            spacing = dotRadius
            dotRadius = radius

            // With no spacing attribute the default is the value just set, then the setter floors
            // it at the new radius: an old radius of 12 px and a styled radius of 20 px give
            // spacing 20.
            spacing = a.getDimension(3, spacing)
        } finally {
            a.recycle()
        }

        // Paints are built after the attributes are read, so the stroke takes the styled width.
        strokePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = this@SnapBoundaryView.strokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        dotPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        handlePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Fills a w-by-h rectangle centred on point; for point (100, 50), w 48 and h 9 it covers x 76
     * to 124 and y 45.5 to 54.5.
     */
    fun drawHandle(canvas: Canvas, point: PointF, w: Float, h: Float) {
        val px = point.x
        val py = point.y
        canvas.drawRect(
            RectF(
                px - w / 2f,
                py - h / 2f,
                px + w / 2f,
                py + h / 2f
            ), handlePaint
        )
    }

    /**
     * Insets by spacing on every side, offset by the view's x and y.
     */
    fun updateDrawingRect() {
        drawingRect = RectF(
            x + spacing,
            y + spacing,
            x + width - spacing,
            y + height - spacing,
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        strokePaint.strokeWidth = strokeWidth
        canvas.drawRect(drawingRect, strokePaint)

        // Each dot is centred on a corner of drawingRect.
        canvas.drawCircle(drawingRect.left, drawingRect.top, dotRadius, dotPaint)

        canvas.drawCircle(drawingRect.right, drawingRect.top, dotRadius, dotPaint)

        canvas.drawCircle(drawingRect.left, drawingRect.bottom, dotRadius, dotPaint)

        canvas.drawCircle(drawingRect.right, drawingRect.bottom, dotRadius, dotPaint)

        if (showHandles) {
            // Top and bottom bars are handleLength wide and handleThickness tall; the left and
            // right calls swap the two so those bars stand upright.
            val topCenter = PointF((drawingRect.left + drawingRect.right) / 2, drawingRect.top)
            drawHandle(canvas, topCenter, handleLength, handleThickness)
            val bottomCenter = PointF((drawingRect.left + drawingRect.right) / 2, drawingRect.bottom)
            drawHandle(canvas, bottomCenter, handleLength, handleThickness)
            val leftCenter = PointF(drawingRect.left, (drawingRect.top + drawingRect.bottom) / 2)
            drawHandle(canvas, leftCenter, handleThickness, handleLength)
            val rightCenter = PointF(drawingRect.right, (drawingRect.top + drawingRect.bottom) / 2)
            drawHandle(canvas, rightCenter, handleThickness, handleLength)
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilds the rectangle after every layout pass so it follows size and position changes.
        updateDrawingRect()
    }
}
