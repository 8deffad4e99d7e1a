package ixvelio.app.remove.screen.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Told of each colour the picker shows; [fromUser] is false for the first one. */
fun interface ColorPickerViewListener {
    fun onColorSelected(color: Int, fromUser: Boolean)
}

/**
 * The colour picker's palette: hue across, saturation down. The colour picked here is the pure
 * colour; the attached alpha and brightness bars give the final one.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var alphaSlideBar: AlphaSlideBar? = null
    var brightnessSlideBar: BrightnessSlideBar? = null
    private var listener: ColorPickerViewListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    private var hue = 0f
    private var saturation = 1f

    /** The colour under the selector, opaque and at full brightness. */
    val selectedPureColor: Int
        get() = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))

    /** The picked colour with the bars' alpha and brightness. */
    var color: Int = selectedPureColor
        private set

    fun setColorPickerViewListener(listener: ColorPickerViewListener) {
        this.listener = listener
        notifyColorChanged(color, false)
    }

    /** Recomputes the colour from the palette and the bars, and tells the listener. */
    @JvmOverloads
    fun notifyColorChanged(value: Int = color, fromUser: Boolean = true) {
        val brightness = brightnessSlideBar?.let { it.slideValue / 255f } ?: 1f
        val alpha = alphaSlideBar?.slideValue ?: 255
        val hsv = floatArrayOf(hue, saturation, brightness)
        color = Color.HSVToColor(alpha, hsv)
        listener?.onColorSelected(color, fromUser)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        paint.shader = ComposeShader(
            LinearGradient(0f, 0f, w.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP),
            LinearGradient(0f, 0f, 0f, h.toFloat(), Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP),
            PorterDuff.Mode.SRC_OVER,
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.drawCircle(hue / 360f * width, (1f - saturation) * height, 16f, selectorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || height == 0) return false
        hue = (event.x / width).coerceIn(0f, 1f) * 359.9f
        saturation = 1f - (event.y / height).coerceIn(0f, 1f)
        alphaSlideBar?.updateColor()
        brightnessSlideBar?.updateColor()
        notifyColorChanged()
        invalidate()
        return true
    }
}
