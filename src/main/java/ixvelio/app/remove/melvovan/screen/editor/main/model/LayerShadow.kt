package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A layer's drop shadow: a preset [id], its colour, blur and intensity (0..100), distance and
 * direction. [None] draws no shadow.
 */
@Parcelize
data class LayerShadow(
    val id: String,
    val color: Int = Color.BLACK,
    val blur: Int = 20,
    val intensity: Int = 50,
    val distance: Float = 20f,
    val direction: Float = 0f,
) : Parcelable {
    /** The intensity as an alpha (0..255). */
    val intensity255: Int
        get() = intensity.coerceIn(0, 100) * 255 / 100

    companion object {
        val None = LayerShadow("none", intensity = 0, distance = 0f)
        val Below = LayerShadow("below", direction = 0f)
        val Right = LayerShadow("right", direction = -100f)
        val BelowRight = LayerShadow("below_right", direction = -50f)
        val BelowLeft = LayerShadow("below_left", direction = 50f)
    }
}
