package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.actions.BitmapLoadCoroutine
import app.editor.BrushAction
import app.editor.BrushMode
import java.util.Stack
import kotlinx.coroutines.launch

/**
 * The cut-out editor's canvas: the picture drawn through the mask's alpha (or the picture alone
 * while comparing). The erase and restore brushes paint on the mask; each stroke is a BrushAction
 * in the undo history.
 */
class RemoveBackgroundEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The picture; the mask cuts it out. */
    var bitmap: Bitmap? = null
        private set
    private var mask: Bitmap? = null
    private var brushMode = BrushMode.ERASE
    private var showOriginal = false
    var brushSize = 40f
    var undoStack = Stack<BrushAction>()
    var redoStack = Stack<BrushAction>()
    private var stroke: Path? = null
    private val imageMatrix = Matrix()
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        invalidate()
    }

    /** The mask is copied so that brush strokes don't change the caller's bitmap. */
    fun setMaskBitmap(bitmap: Bitmap) {
        mask = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        invalidate()
    }

    fun setBrushMode(mode: BrushMode) {
        brushMode = mode
    }

    fun setShowOriginal(show: Boolean) {
        showOriginal = show
        invalidate()
    }

    fun setHistory(undo: Stack<BrushAction>, redo: Stack<BrushAction>) {
        undoStack = undo
        redoStack = redo
    }

    /** The picture cut out by the mask at the picture's own size; null without both. */
    fun getResultBitmap(): Bitmap? = bitmap?.let(::cutOut)

    /** [source] cut out by the mask at its own size; null without a mask. */
    fun cutOut(source: Bitmap): Bitmap? {
        val alpha = mask ?: return null
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        canvas.drawBitmap(alpha, null, RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), maskPaint)
        return result
    }

    /** Hands the cut-out (see getResultBitmap), made off the main thread by BitmapLoadCoroutine, to [callback]. */
    fun requestResult(callback: (Bitmap?) -> Unit) {
        findViewTreeLifecycleOwner()!!.lifecycleScope.launch { BitmapLoadCoroutine(this@RemoveBackgroundEditorView, callback).load() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        // The picture is fitted into the view and centred.
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        imageMatrix.setScale(scale, scale)
        imageMatrix.postTranslate((width - source.width * scale) / 2f, (height - source.height * scale) / 2f)
        val bitmap = if (showOriginal) source else getResultBitmap() ?: source
        canvas.drawBitmap(bitmap, imageMatrix, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = handleTouch(this, event)

    companion object {
        /** A brush stroke on the mask: erase clears it, restore makes it opaque again. */
        @JvmStatic
        fun handleTouch(view: RemoveBackgroundEditorView, event: MotionEvent?): Boolean {
            val mask = view.mask ?: return false
            event ?: return false
            val inverse = Matrix().also { view.imageMatrix.invert(it) }
            val point = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
            val image = view.bitmap ?: return false
            val x = point[0] * mask.width / image.width
            val y = point[1] * mask.height / image.height
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> view.stroke = Path().apply { moveTo(x, y) }
                MotionEvent.ACTION_MOVE -> view.stroke?.lineTo(x, y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val path = view.stroke ?: return true
                    path.lineTo(x, y)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        strokeWidth = view.brushSize
                        strokeCap = Paint.Cap.ROUND
                        color = 0xFFFFFFFF.toInt()
                        if (view.brushMode == BrushMode.ERASE) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    }
                    Canvas(mask).drawPath(path, paint)
                    view.undoStack.push(BrushAction(view.brushMode, arrayListOf(path), view.brushSize))
                    view.redoStack.clear()
                    view.stroke = null
                    view.invalidate()
                }
            }
            return true
        }
    }
}
