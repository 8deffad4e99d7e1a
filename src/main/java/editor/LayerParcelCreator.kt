/*
 * Rebuilds layer models from a Parcel: type 0 yields LayerOutline and any other type yields
 * LayerShadow.
 */
package editor

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

class LayerParcelCreator(val type: Int) : Parcelable.Creator<Any> {


    /**
     * Reads a string, then three ints, then two more floats for a shadow. The writing side must
     * use exactly this order and these types.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        if (type == 0) LayerOutline(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        else LayerShadow(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readFloat())


    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        if (type == 0) arrayOfNulls<LayerOutline>(size) as Array<Any?>
        else arrayOfNulls<LayerShadow>(size) as Array<Any?>
}
