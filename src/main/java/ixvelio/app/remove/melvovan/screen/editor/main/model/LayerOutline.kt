package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A layer's outline: a preset [id], its size in pixels, colour and blur (0..100). [None] draws
 * none.
 */
@Parcelize
data class LayerOutline(
    val id: String?,
    val size: Int,
    val color: Int = Color.WHITE,
    val blur: Int = 0,
) : Parcelable {
    /** How far the outline reaches out of the layer's shape, in pixels. */
    val outlineSize: Int
        get() = size.coerceAtLeast(0)

    companion object {
        val None = LayerOutline("none", 0)
        val Default = LayerOutline("default", 8)
    }
}
