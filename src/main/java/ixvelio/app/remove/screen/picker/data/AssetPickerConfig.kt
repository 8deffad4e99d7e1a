/*
 * Carries the asset picker's settings (service name, asset filter, single or multiple selection,
 * camera option and whether to return the pick and finish) through a Parcel. writeToParcel and
 * CREATOR write and read the same five fields in the same order.
 */
package ixvelio.app.remove.screen.picker.data

import android.os.Parcel
import android.os.Parcelable
import app.gallery.AssetFilter

data class AssetPickerConfig(
    val service: String,
    val selectionAssetType: AssetFilter,
    val selectionType: SelectionType,
    val showCameraOption: Boolean,
    val returnResultAndFinish : Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetPickerConfig> = object : Parcelable.Creator<AssetPickerConfig> {
            // Fields are read in exactly the order writeToParcel writes them, because a mismatch
            // would shift every later value. The !! calls throw if the service, filter name or
            // selection type comes back null.
            override fun createFromParcel(parcel: Parcel): AssetPickerConfig = AssetPickerConfig(
                parcel.readString()!!,
                AssetFilter.valueOf(parcel.readString()!!),
                parcel.readParcelable<SelectionType>(SelectionType::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AssetPickerConfig?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service)
        // The enum travels as its name, and valueOf throws on a name it does not know.
        parcel.writeString(selectionAssetType.name)
        parcel.writeParcelable(selectionType, flags)
        // Booleans are stored as 1 or 0, and any non-zero int reads back as true.
        parcel.writeInt(if (showCameraOption) 1 else 0)
        parcel.writeInt(if (returnResultAndFinish) 1 else 0)
    }

    override fun describeContents() = 0
}
