/*
 * Draws a shade outside the start and end thumbs, a white frame between them and a line at the
 * middle thumb, each placed at its fraction times the view's width. A touch down picks the thumb
 * to drag, and each later move goes through move, which keeps start ≤ middle ≤ end. Every listener
 * hears onSeekStart, onSeek and onSeekStop in that order for a drag. No code here calls onCreate.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The trimmer's range bar: a start and an end thumb select the range and a middle thumb marks the
 * playing position; every value is a 0..1 fraction of the video. Listeners hear each thumb move.
 */
class RangeSeekBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnRangeSeekBarListener {
        fun onCreate(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float)
        fun onSeek(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float)
        fun onSeekStart(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float)
        fun onSeekStop(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float)
    }

    /** A thumb at value (0..1); position is its x in pixels. */
    inner class Thumb(val index: Int) {
        var value = 0f
            private set
        /**
         * Computed on every read, so it follows width changes. Before layout the width is 0, so
         * every position is 0.
         */
        val position: Float
            get() = value * width

        fun updateValue(newValue: Float) {
            // Clamping turns a touch beyond either edge into 0 or 1. For example, x = -20 with
            // width 400 gives -0.05, which is stored as 0.
            value = newValue.coerceIn(0f, 1f)
        }
    }

    val listeners = mutableListOf<OnRangeSeekBarListener>()
    val startThumb = Thumb(Constants.TIME_SELECTION_SEEKBAR_START)
    /**
     * The range starts as the whole video, from start 0 to end 1.
     */
    val endThumb = Thumb(Constants.TIME_SELECTION_SEEKBAR_END).apply { updateValue(1f) }
    private val middleThumb = Thumb(Constants.TIME_SELECTION_SEEKBAR_MIDDLE)

    /** The selected range's width in pixels, kept while both ends move together. */
    var thumbDistance = 0f

    private var dragged: Thumb? = null
    private val rangePaint = Paint().apply { color = Color.WHITE; strokeWidth = 6f; style = Paint.Style.STROKE }
    private val shadePaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val middlePaint = Paint().apply { color = Color.WHITE; strokeWidth = 4f }

    fun setMiddleThumbValue(value: Float) {
        middleThumb.updateValue(value)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, startThumb.position, h, shadePaint)
        canvas.drawRect(endThumb.position, 0f, width.toFloat(), h, shadePaint)
        canvas.drawRect(startThumb.position, 0f, endThumb.position, h, rangePaint)
        canvas.drawLine(middleThumb.position, 0f, middleThumb.position, h, middlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before layout refuses the gesture and avoids dividing by a zero width.
        if (width == 0) return false
        val value = event.x / width
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer end thumb is dragged; a touch between them moves the playing position.
                val nearStart = kotlin.math.abs(event.x - startThumb.position) < kotlin.math.abs(event.x - endThumb.position)
                val nearest = if (nearStart) startThumb else endThumb
                // The grab zone is a tenth of the width. With width 400, a touch within 40 px of
                // the nearer end thumb drags that thumb. Otherwise the middle thumb jumps to the
                // touch, and move clamps it into the range if the touch is outside.
                dragged = if (kotlin.math.abs(event.x - nearest.position) < width / 10f) nearest else middleThumb
                // onSeekStart reports the thumb's value from before the jump that move makes next.
                dragged?.let { thumb -> listeners.forEach { it.onSeekStart(this, thumb.index, thumb.value) } }
                move(value)
            }
            MotionEvent.ACTION_MOVE -> move(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged?.let { thumb -> listeners.forEach { it.onSeekStop(this, thumb.index, thumb.value) } }
                // Once dragged is cleared, a move without a new down changes nothing, because move
                // returns when no thumb is dragged.
                dragged = null
            }
        }
        return true
    }

    private fun move(value: Float) {
        val thumb = dragged ?: return
        when (thumb.index) {
            // Start cannot pass end and end cannot pass start, but the two may meet and leave an
            // empty range. For example, with end at 0.6, dragging start to 0.8 stores 0.6.
            Constants.TIME_SELECTION_SEEKBAR_START -> thumb.updateValue(value.coerceAtMost(endThumb.value))
            Constants.TIME_SELECTION_SEEKBAR_END -> thumb.updateValue(value.coerceAtLeast(startThumb.value))
            else -> thumb.updateValue(value.coerceIn(startThumb.value, endThumb.value))
        }
        // Recomputed after every move of any thumb, including the middle one.
        thumbDistance = endThumb.position - startThumb.position
        listeners.forEach { it.onSeek(this, thumb.index, thumb.value) }
        invalidate()
    }
}
