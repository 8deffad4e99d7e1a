/*
 * Carries a width and height from JSON and writes them to a Parcel as two ints, width first.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import serialization.JsonKey

data class AspectRatio(
    @JsonKey("width") val width: Int, @JsonKey("height") val height: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    /**
     * Float division: 1920 by 1080 gives about 1.78, and a zero height yields infinity or NaN
     * instead of throwing.
     */
    fun getRatio(): Float {
        return width.toFloat() / height
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = a_2(9)
    }
}
