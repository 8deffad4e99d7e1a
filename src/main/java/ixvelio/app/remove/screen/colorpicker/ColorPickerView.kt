package ixvelio.app.remove.screen.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The colour picker's palette: hue across, saturation down. Its sliders (attached by the dialog)
 * set the alpha and the brightness; every change reaches the listener with the whole colour.
 */
class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var alphaSlideBar: AlphaSlideBar? = null
    var brightnessSlideBar: BrightnessSlideBar? = null
    private var listener: ((Int) -> Unit)? = null
    private var hue = 0f
    private var saturation = 1f
    private var palette: Bitmap? = null
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }

    /** The picked hue and saturation at full brightness and alpha. */
    val selectedPureColor: Int get() = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))

    /** The picked colour with the sliders' alpha and brightness. */
    val color: Int
        get() {
            val value = brightnessSlideBar?.selectorPosition ?: 1f
            val alpha = ((alphaSlideBar?.selectorPosition ?: 1f) * 255).toInt()
            return Color.HSVToColor(alpha, floatArrayOf(hue, saturation, value))
        }

    fun setColorPickerViewListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** A slider moved (to [value]) or the palette was touched: the sliders and the listener follow. */
    fun notifyColorChanged(value: Int) {
        alphaSlideBar?.updateColor()
        brightnessSlideBar?.updateColor()
        listener?.invoke(color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val pixels = IntArray(w * h) { i -> Color.HSVToColor(floatArrayOf(360f * (i % w) / w, 1f - (i / w).toFloat() / h, 1f)) }
        palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        palette?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawCircle(hue / 360f * width, (1f - saturation) * height, 12f, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || height == 0) return false
        hue = (event.x / width).coerceIn(0f, 1f) * 359.9f
        saturation = 1f - (event.y / height).coerceIn(0f, 1f)
        invalidate()
        notifyColorChanged(0)
        return true
    }
}
