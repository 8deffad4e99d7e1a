package app.asset.thumbnail

import android.os.SystemClock
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** AssetThumbnailPainter's fade-in: draws [painter] from clear to opaque over [durationMillis] from its making (the load's success), redrawing until it is done. */
class TransitionPainter(val painter: Painter, val durationMillis: Int = 200) : Painter() {
    private val startMillis = SystemClock.uptimeMillis()
    private var alpha = 1f
    private var colorFilter: ColorFilter? = null
    private val frame = mutableIntStateOf(0)

    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        frame.intValue
        val fraction = ((SystemClock.uptimeMillis() - startMillis).toFloat() / durationMillis).coerceIn(0f, 1f)
        with(painter) { draw(size, alpha * fraction, colorFilter) }
        // Reading and then changing the state asks for the next frame.
        if (fraction < 1f) frame.intValue++
    }
}
