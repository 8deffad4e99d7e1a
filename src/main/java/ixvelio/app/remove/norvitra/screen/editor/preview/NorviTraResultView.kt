package ixvelio.app.remove.norvitra.screen.editor.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The passport preview's picture: the cut-out over a plain shade (the slider's value, from black
 * at 0 to white at 100), to check the person's edges; the shade is split at the guideline, its
 * other side inverted, and flipping swaps the two sides.
 */
class NorviTraResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val paint = Paint()
    private var shade = 100
    private var flipped = false
    private var guideline = 1f

    /** The shade behind the person: 0 black .. 100 white. */
    fun setColor(value: Int) {
        shade = value.coerceIn(0, 100)
        invalidate()
    }

    /** Flipped, the inverted shade is above the guideline (at [guideline] of the height) and the shade below. */
    fun setBackgroundFlipped(flipped: Boolean, guideline: Float) {
        this.flipped = flipped
        this.guideline = guideline
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val grey = shade * 255 / 100
        val split = height * guideline
        paint.color = if (flipped) Color.rgb(255 - grey, 255 - grey, 255 - grey) else Color.rgb(grey, grey, grey)
        canvas.drawRect(0f, 0f, width.toFloat(), split, paint)
        paint.color = if (flipped) Color.rgb(grey, grey, grey) else Color.rgb(255 - grey, 255 - grey, 255 - grey)
        canvas.drawRect(0f, split, width.toFloat(), height.toFloat(), paint)
        super.onDraw(canvas)
    }
}
