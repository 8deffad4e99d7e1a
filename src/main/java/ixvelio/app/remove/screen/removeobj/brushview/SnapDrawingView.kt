package ixvelio.app.remove.screen.removeobj.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.brush.BrushAction
import app.brush.ManualTool

/**
 * The remove-object mask: brush and lasso strokes drawn over the picture. Strokes are kept in the
 * picture's own pixels ([paths]); the view shows them through [displayMatrix] (picture to view).
 */
class SnapDrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The finished strokes, in the order drawn. */
    val paths = mutableListOf<BrushAction>()

    /** The stroke being drawn, null between strokes. */
    var currentPath: Path? = null

    /** Ids of the objects picked for removal. */
    val selectedIds = mutableSetOf<String>()

    /** Ids of the objects already removed. */
    val selectedMaskId = mutableSetOf<String>()

    var brushType = ManualTool.BRUSH_PLUS

    /** Brush width in view pixels. */
    var brushSize = 70f

    /** Modes in which Remove runs without a selection or a stroke. */
    var superErase = false
    var freeErase = false

    /** Whether strokes can be drawn. */
    var maskClickable = true

    /** Told when a stroke is finished. */
    var onStrokeEnd: ((BrushAction) -> Unit)? = null

    /** Told of each touch point (view pixels) while drawing, and when the touch ends. */
    var onTouchPoint: ((Float, Float, Boolean) -> Unit)? = null

    val displayMatrix = Matrix()
    private val inverse = Matrix()
    private var imageWidth = 0
    private var imageHeight = 0
    private var points = ArrayList<PointF>()
    private var mask: Bitmap? = null
    private val maskPaint = Paint().apply { color = Color.RED; alpha = 110 }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.argb(110, 255, 64, 64)
    }

    fun isSuperErase(): Boolean = superErase

    fun isFreeErase(): Boolean = freeErase

    /** Restore mode draws RESTORE strokes; leaving it goes back to the plus brush. */
    fun setRestoreMode(restore: Boolean) {
        brushType = if (restore) ManualTool.RESTORE else if (brushType == ManualTool.RESTORE) ManualTool.BRUSH_PLUS else brushType
    }

    /** The picture's size and where it is shown; strokes are kept in the picture's pixels. */
    fun setImage(width: Int, height: Int, matrix: Matrix) {
        if (width != imageWidth || height != imageHeight) {
            imageWidth = width
            imageHeight = height
            mask = null
        }
        displayMatrix.set(matrix)
        displayMatrix.invert(inverse)
        rebuildMask()
        invalidate()
    }

    /** Draws the erasing strokes (plus strokes added, minus strokes taken away) into the mask. */
    fun rebuildMask() {
        if (imageWidth <= 0 || imageHeight <= 0) return
        val bitmap = mask ?: Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888).also { mask = it }
        bitmap.eraseColor(Color.BLACK)
        val canvas = Canvas(bitmap)
        for (action in paths) {
            if (action.brushType == ManualTool.RESTORE) continue
            canvas.drawPath(action.path, paintFor(action, Color.WHITE))
        }
    }

    /** The erasing strokes as a white-on-black mask of the picture's size; null without plus strokes. */
    fun getBrushBitmap(): Bitmap? {
        if (paths.none { it.brushType == ManualTool.BRUSH_PLUS || it.brushType == ManualTool.LASSO_PLUS }) return null
        rebuildMask()
        return mask?.copy(Bitmap.Config.ARGB_8888, false)
    }

    /** The restore strokes as a white-on-transparent mask of the picture's size; null without any. */
    fun getRestoreMask(): Bitmap? {
        if (imageWidth <= 0 || paths.none { it.brushType == ManualTool.RESTORE }) return null
        val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (action in paths) {
            if (action.brushType == ManualTool.RESTORE) canvas.drawPath(action.path, paintFor(action, Color.WHITE))
        }
        return bitmap
    }

    private fun paintFor(action: BrushAction, colour: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colour
        val lasso = action.brushType == ManualTool.LASSO_PLUS || action.brushType == ManualTool.LASSO_MINUS
        style = if (lasso) Paint.Style.FILL else Paint.Style.STROKE
        strokeWidth = action.brushSize
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (action.brushType == ManualTool.BRUSH_MINUS || action.brushType == ManualTool.LASSO_MINUS) {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            color = Color.BLACK
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!maskClickable || imageWidth <= 0) return false
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(point[0], point[1]) }
                points = arrayListOf(PointF(point[0], point[1]))
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath?.lineTo(point[0], point[1])
                points.add(PointF(point[0], point[1]))
            }
            MotionEvent.ACTION_UP -> {
                val path = currentPath ?: return true
                path.lineTo(point[0], point[1])
                points.add(PointF(point[0], point[1]))
                if (brushType == ManualTool.LASSO_PLUS || brushType == ManualTool.LASSO_MINUS) path.close()
                // The width is kept in picture pixels, so a stroke keeps its size when the view is resized.
                val scale = displayMatrix.mapRadius(1f).takeIf { it > 0f } ?: 1f
                val action = BrushAction(brushType, emptyList(), brushSize / scale, path, points)
                paths.add(action)
                currentPath = null
                rebuildMask()
                onStrokeEnd?.invoke(action)
            }
            MotionEvent.ACTION_CANCEL -> currentPath = null
        }
        onTouchPoint?.invoke(event.x, event.y, event.actionMasked == MotionEvent.ACTION_MOVE || event.actionMasked == MotionEvent.ACTION_DOWN)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.concat(displayMatrix)
        mask?.let {
            // Only the painted (white) part shows, tinted red.
            canvas.drawBitmap(it.extractAlphaOf(), 0f, 0f, maskPaint)
        }
        currentPath?.let {
            strokePaint.strokeWidth = brushSize / (displayMatrix.mapRadius(1f).takeIf { s -> s > 0f } ?: 1f)
            canvas.drawPath(it, strokePaint)
        }
        canvas.restore()
    }

    /** The mask's white part as an alpha bitmap, for drawing it tinted. */
    private fun Bitmap.extractAlphaOf(): Bitmap {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) pixels[i] = if (pixels[i] and 0xFF > 127) Color.WHITE else Color.TRANSPARENT
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).extractAlpha()
    }
}
