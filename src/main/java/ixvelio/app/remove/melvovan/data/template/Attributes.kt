/*
 * Holds optional styling values read from JSON, each nullable and defaulting to null, and flattens
 * them into a Parcel in declaration order so that whatever CREATOR reads must follow that same
 * order.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import serialization.JsonKey

data class Attributes(
    @JsonKey("size") val size: Float? = null,
    @JsonKey("color") val color: String? = null,
    @JsonKey("blur") val blur: Int? = null,
    @JsonKey("distance") val distance: Float? = null,
    @JsonKey("direction") val direction: Float? = null,
    @JsonKey("opacity") val opacity: Float? = null,
    @JsonKey("amount") val amount: Float? = null
) : Parcelable {
    /**
     * Each nullable number is written as an int flag, 0 for null or 1 followed by the value; with
     * only size 2.5 set the parcel holds 1, 2.5, the color string, then five zeros.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(size!!)
        }
        // Color gets no flag of its own because writeString records a null string by itself.
        parcel.writeString(color)
        if (blur == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blur!!)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance!!)
        }
        if (direction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(direction!!)
        }
        if (opacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(opacity!!)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = a_2(10)
    }
}
