package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import app.colorpicker.ColorSlideBar

/** The picker's alpha bar: from transparent to the pure colour. */
class AlphaSlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ColorSlideBar(context, attrs) {
    override fun drawContent(p: Paint) {
        p.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.TRANSPARENT, color, Shader.TileMode.CLAMP)
    }

    override val slideValue: Int
        get() = (selectorPosition * 255).toInt()

    override fun onLayoutReady() {
        drawContent(fillPaint)
        selector.x = (measuredWidth - selectorSize).toFloat()
    }
}

/** The picker's brightness bar: from black to the pure colour. */
class BrightnessSlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ColorSlideBar(context, attrs) {
    override fun drawContent(p: Paint) {
        p.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.BLACK, color, Shader.TileMode.CLAMP)
    }

    override val slideValue: Int
        get() = (selectorPosition * 255).toInt()

    override fun onLayoutReady() {
        drawContent(fillPaint)
        selector.x = (measuredWidth - selectorSize).toFloat()
    }
}
