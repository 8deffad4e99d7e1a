package ixvelio.app.remove.norvitra.screen.save

import android.os.Parcel
import android.os.Parcelable

/**
 * A companion CREATOR written as one read of the parcel in its written order ([create]); the
 * arrays are of the companion's class.
 */
interface TypedParcelCreator<T> : Parcelable.Creator<T> {
    fun Parcel.create(): T

    override fun createFromParcel(source: Parcel): T = source.create()

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        java.lang.reflect.Array.newInstance(javaClass.enclosingClass, size) as Array<T?>
}

/** The next [T] in the parcel, written by its own writeToParcel (read by its CREATOR). */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> Parcel.createParcelable(): T? =
    (T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>).createFromParcel(this)
