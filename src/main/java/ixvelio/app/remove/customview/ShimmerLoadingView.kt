/*
 * Sweeps a translucent gradient band across the fitted picture area using Choreographer frame
 * callbacks. start() sets isAnimating and posts the first callback, and each doFrame advances the
 * progress, redraws and posts itself again. Clearing isAnimating ends the chain at the next frame.
 * Detaching removes the pending callback, and attaching resumes it if isAnimating is still set.
 * Callers set imageWidth and imageHeight, then call updateSize; onSizeChanged calls it too.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View

/**
 * A light band that sweeps over the picture's area (the image's size fitted into the view) while
 * the editor works on the picture; it runs on the display's frames until stopped.
 */
class ShimmerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), Choreographer.FrameCallback {

    var imageWidth = 0
    var imageHeight = 0

    var isAnimating = false
    val choreographer: Choreographer = Choreographer.getInstance()
    var startTimeNanos = 0L

    private val area = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var progress = 0f

    /** Fits the picture's area into the view, centred. */
    fun updateSize() {
        // With an unknown picture or view size the area falls back to the whole view, and no new
        // shader is made. Before any valid size there is no shader, so onDraw draws nothing.
        if (imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) {
            area.set(0f, 0f, width.toFloat(), height.toFloat())
            return
        }
        // Fits the picture inside the view. For a 1000x800 view and a 2000x1000 picture, scale =
        // min(0.5, 0.8) = 0.5, giving a 1000x500 area at (0, 150, 1000, 650) and a band 500 px
        // wide.
        val scale = minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        val w = imageWidth * scale
        val h = imageHeight * scale
        area.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        paint.shader = LinearGradient(0f, 0f, w / 2, 0f, intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
    }

    /** Draws again with the current size. */
    fun refresh() {
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAnimating) {
            // Removing before posting keeps a single callback chain, so frames are not handled
            // twice.
            choreographer.removeFrameCallback(this)
            choreographer.postFrameCallback(this)
        }
    }

    override fun onDetachedFromWindow() {
        choreographer.removeFrameCallback(this)
        super.onDetachedFromWindow()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!isAnimating) return
        // Zero marks a new sweep, which start() sets, so the sweep begins at the first frame after
        // it.
        if (startTimeNanos == 0L) startTimeNanos = frameTimeNanos
        // One sweep a second.
        progress = ((frameTimeNanos - startTimeNanos) % 1_000_000_000L) / 1_000_000_000f
        invalidate()
        choreographer.postFrameCallback(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isAnimating || paint.shader == null) return
        // The offset runs from -0.5 to 1.0 area widths, so the half-width band enters fully
        // outside the area and exits past its right edge. For example, progress 0 puts it at left
        // - 0.5w. CLAMP keeps the transparent ends outside it.
        shaderMatrix.setTranslate(area.left + area.width() * (progress * 1.5f - 0.5f), 0f)
        paint.shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(area, paint)
    }

    companion object {
        /** Starts the sweep on [view] unless it is already running. */
        @JvmStatic
        fun start(view: ShimmerLoadingView) {
            // Returning early keeps a repeated start from posting a second callback chain.
            if (view.isAnimating) return
            view.isAnimating = true
            view.startTimeNanos = 0L
            view.choreographer.postFrameCallback(view)
        }
    }
}
