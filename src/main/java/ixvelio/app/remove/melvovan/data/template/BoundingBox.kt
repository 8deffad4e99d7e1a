/*
 * Stores the edges of a box as four optional floats keyed xmax, xmin, ymax and ymin, and writes
 * them to a Parcel in that order.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import serialization.JsonKey

data class BoundingBox(
    @JsonKey("xmax") val xmax: Float?,
    @JsonKey("xmin") val xmin: Float?,
    @JsonKey("ymax") val ymax: Float?,
    @JsonKey("ymin") val ymin: Float?
) : Parcelable {
    /**
     * Every edge gets an int flag first, 0 when null with nothing after it, otherwise 1 and then
     * the float; a box with only xmin 0.1 writes 0, 1, 0.1, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (xmax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(xmax)
        }
        if (xmin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(xmin)
        }
        if (ymax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(ymax)
        }
        if (ymin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(ymin)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundingBox> = a_2(12)
    }
}
