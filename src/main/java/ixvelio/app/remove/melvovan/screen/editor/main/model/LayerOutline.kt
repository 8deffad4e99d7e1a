package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import editor.LayerParcelCreator

/**
 * A layer's outline: a preset [id], its size in pixels, colour and blur (0..100). [None] draws
 * none. Parcelled in the order that its creator (LayerParcelCreator type 0) reads.
 */
data class LayerOutline(
    val id: String?,
    val size: Int,
    val color: Int = Color.WHITE,
    val blur: Int = 0,
) : Parcelable {
    /** How far the outline reaches out of the layer's shape, in pixels. */
    val outlineSize: Int
        get() = size.coerceAtLeast(0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(size)
        dest.writeInt(color)
        dest.writeInt(blur)
    }

    companion object {
        @JvmField
        val CREATOR = LayerParcelCreator(0)
        val None = LayerOutline("none", 0)
        val Default = LayerOutline("default", 8)
    }
}
