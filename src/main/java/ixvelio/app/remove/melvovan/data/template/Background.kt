/*
 * Describes a template background that may carry an image, a position, a solid color and a
 * generation style id; missing JSON fields fall back to the id "background", the label
 * "Background" and a default Position, while image, color and style id stay null.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import serialization.JsonKey

data class Background(
    @JsonKey("id") val id: String? = "background",
    @JsonKey("image") val image: Image? = null,
    @JsonKey("label") val label: String? = "Background",
    @JsonKey("position") val position: Position? = Position(),
    @JsonKey("background_color") val color: String? = null,
    @JsonKey("generation_style") val generationStyleId: String? = null
) : Parcelable {
    /** A plain background of [solidColor]. */
    constructor(solidColor: String) : this(color = solidColor)

    /**
     * Nested image and position are written inline after a 0 or 1 presence flag, between the plain
     * strings, so the reader must take id, image, label, position, color and style id in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
        parcel.writeString(color)
        parcel.writeString(generationStyleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Background> = a_2(11)
    }
}
