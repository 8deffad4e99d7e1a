package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import editor.LayerParcelCreator

/**
 * A layer's drop shadow: a preset [id], its colour, blur and intensity (0..100), distance and
 * direction. [None] draws no shadow. Parcelled in the order that its creator (LayerParcelCreator)
 * reads.
 */
data class LayerShadow(
    val id: String?,
    val color: Int = Color.BLACK,
    val blur: Int = 20,
    val intensity: Int = 50,
    val distance: Float = 20f,
    val direction: Float = 0f,
) : Parcelable {
    /** The intensity as an alpha (0..255). */
    val intensity255: Int
        get() = intensity.coerceIn(0, 100) * 255 / 100

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(color)
        dest.writeInt(blur)
        dest.writeInt(intensity)
        dest.writeFloat(distance)
        dest.writeFloat(direction)
    }

    companion object {
        @JvmField
        val CREATOR = LayerParcelCreator(1)
        val None = LayerShadow("none", intensity = 0, distance = 0f)
        val Below = LayerShadow("below", direction = 0f)
        val Right = LayerShadow("right", direction = -100f)
        val BelowRight = LayerShadow("below_right", direction = -50f)
        val BelowLeft = LayerShadow("below_left", direction = 50f)
    }
}
