/*
 * Colors the text it covers with a diagonal gradient from (0,0) to (width, height). It runs from
 * startColor through a fixed color at 20% to endColor, and the pattern repeats beyond that box. A
 * new shader is built on each draw-state update.
 */
package app.watermark2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientTextSpan(val startColor: Int, val endColor: Int, val width: Int, val height: Int) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        val gradient: Shader = LinearGradient(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            intArrayOf(
                startColor,
                Color.parseColor("#0051EF"),
                endColor,
            ),
            floatArrayOf(
                0.0f, 0.2f, 1.0f
            ),
            Shader.TileMode.REPEAT
        )
        tp.setShader(gradient)
    }
}
