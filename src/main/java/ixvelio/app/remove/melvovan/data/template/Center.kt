/*
 * Keeps a point as two required floats read from the JSON keys x and y.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import serialization.JsonKey

data class Center(@JsonKey("x") val x: Float, @JsonKey("y") val y: Float) : Parcelable {
    /**
     * Both values are non-null, so they go out as bare floats, x then y, with no presence flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Center> = a_2(13)
    }
}
