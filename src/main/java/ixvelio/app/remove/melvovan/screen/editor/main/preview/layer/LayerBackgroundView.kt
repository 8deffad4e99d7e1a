package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.color.parseColorOrZero
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import px.LayerRenderable
import kotlin.math.max

/**
 * The background layer of the layer editor's canvas: its colour, with its picture
 * ([modifiedBitmap]) over it, cropped to fill the canvas.
 */
class LayerBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs), LayerRenderable {

    /** The background layer shown. */
    var item: EditorMenuBackgroundItem? = null
        private set

    /** The background picture as shown (after edits). */
    var modifiedBitmap: Bitmap? = null

    private var bitmap: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Shows the background layer's colour; its picture comes through [setImageBitmap]. */
    fun setItem(item: EditorMenuBackgroundItem) {
        this.item = item
        visibility = if (item.isShow) VISIBLE else INVISIBLE
        invalidate()
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOn(canvas, width, height)
    }

    override suspend fun drawLayer(canvas: Canvas) {
        if (visibility == VISIBLE) drawOn(canvas, canvas.width, canvas.height)
    }

    /** Draws on [canvas] over [width] x [height]: the view's size on screen, the whole canvas in an export. */
    private fun drawOn(canvas: Canvas, width: Int, height: Int) {
        item?.color?.let { canvas.drawColor(it.parseColorOrZero()) }
        val b = bitmap ?: return
        // Centre crop: the picture covers the canvas, its overflow cut evenly.
        val scale = max(width.toFloat() / b.width, height.toFloat() / b.height)
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postTranslate((width - b.width * scale) / 2f, (height - b.height * scale) / 2f)
        }
        canvas.drawBitmap(b, matrix, paint)
    }
}
