/*
 * Two sliders built on ColorSlideBar that differ only in where their gradient starts. Each paints
 * a horizontal ramp from its start colour to the picked colour, reports its position scaled to
 * 0..255, and places its selector at the right end once laid out.
 */
package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import app.colorpicker.ColorSlideBar

/** The colour picker's alpha slider: from transparent to the picked colour. */
class AlphaSlideBar(context: Context, attrs: AttributeSet?) : ColorSlideBar(context, attrs) {
    override fun drawContent(p: Paint) {
        // The width is held to at least 1 so the gradient still has a length before the view is
        // measured; CLAMP keeps the end colours past the edges.
        p.shader = LinearGradient(0f, 0f, measuredWidth.coerceAtLeast(1).toFloat(), 0f, Color.TRANSPARENT, color, Shader.TileMode.CLAMP)
    }

    /**
     * A selector position of 0.5 gives (0.5 * 255).toInt() = 127, because toInt truncates.
     */
    override val slideValue: Int get() = (selectorPosition * 255).toInt()

    override fun onLayoutReady() {
        // The selector starts at the right end, on the picked colour's side of the ramp.
        selector.x = (measuredWidth - selectorSize).toFloat()
    }
}

/** The colour picker's brightness slider: from black to the picked colour. */
class BrightnessSlideBar(context: Context, attrs: AttributeSet?) : ColorSlideBar(context, attrs) {
    override fun drawContent(p: Paint) {
        // Same as the alpha slider, except the ramp starts at black, the zero-brightness end.
        p.shader = LinearGradient(0f, 0f, measuredWidth.coerceAtLeast(1).toFloat(), 0f, Color.BLACK, color, Shader.TileMode.CLAMP)
    }

    override val slideValue: Int get() = (selectorPosition * 255).toInt()

    override fun onLayoutReady() {
        selector.x = (measuredWidth - selectorSize).toFloat()
    }
}
