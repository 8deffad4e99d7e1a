package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A layer's outline: its size in pixels, colour and blur. [None] draws none. */
@Parcelize
data class LayerOutline(
    val size: Int,
    val color: String = "#FFFFFF",
    val blur: Int = 0,
) : Parcelable {
    companion object {
        val None = LayerOutline(0)
        val Default = LayerOutline(8)
    }
}
