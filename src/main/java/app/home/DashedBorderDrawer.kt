/*
 * Builds a dashed rounded-rectangle stroke for Compose drawing. The same class serves as both the
 * cache-building step and the per-draw step. The cache step passes its stroke width, dashLength
 * and color on to a new drawing instance.
 */
package app.home

import android.graphics.DashPathEffect
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Kind 0 runs inside drawWithCache; kind 1 draws the dashed rounded border behind the content.
class DashedBorderDrawer(private val strokeWidth: Float, private val dashLength: Float, private val kind: Int, private val color: Color) : (Any) -> Any {

    override fun invoke(o: Any): Any {
        return when (kind) {
            0 -> {
                val cacheScope = o as CacheDrawScope
                @Suppress("UNCHECKED_CAST")
                val drawer = DashedBorderDrawer(strokeWidth, dashLength, 1, color) as DrawScope.() -> Unit
                cacheScope.onDrawBehind(drawer)
            }
            else -> {
                val scope = o as DrawScope
                // The dash pattern is fixed at 10 px drawn and 10 px skipped, starting at phase 0.
                // dashLength only sets both corner radii below.
                val intervals = floatArrayOf(10.0f, 10.0f)
                val dashPath = DashPathEffect(intervals, 0.0f)
                val pathEffect = dashPath.toComposePathEffect()
                val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)
                val cornerRadius = CornerRadius(dashLength, dashLength)
                scope.drawRoundRect(color = color, cornerRadius = cornerRadius, style = stroke)
                Unit
            }
        }
    }
}
