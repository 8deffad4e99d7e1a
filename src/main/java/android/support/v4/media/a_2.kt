/*
 * Rebuilds template model objects from a Parcel, picking the model by a numeric kind fixed at
 * construction, and makes typed arrays for the same kinds. Each nullable field is preceded by an
 * int flag, where zero means null. The reads must therefore follow the writer's field order
 * exactly, or every later value shifts.
 */
package android.support.v4.media

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Attributes
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.BoundingBox
import ixvelio.app.remove.melvovan.data.template.Center
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import kotlinx.parcelize.parcelableCreator

/**
 * The template models' shared parcel creator; [kind] picks the model (9 AspectRatio, 10 Attributes,
 * 11 Background, 12 BoundingBox, 13 Center). Each reads the fields in the order its writeToParcel
 * wrote them.
 */
class a_2<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        9 -> AspectRatio(parcel.readInt(), parcel.readInt())
        // The third field is a nullable Int: its flag is read first, then the value only when the
        // flag is nonzero. For example, ints 1, 7 give 7, and a lone 0 gives null.
        10 -> Attributes(
            parcel.readFloatOrNull(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readFloatOrNull(),
            parcel.readFloatOrNull(),
            parcel.readFloatOrNull(),
            parcel.readFloatOrNull()
        )
        // Nested Image and Position values are read in place through their parcelize creators,
        // each after its own presence flag, so they consume the parcel's next bytes directly.
        11 -> Background(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Position>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )
        12 -> BoundingBox(parcel.readFloatOrNull(), parcel.readFloatOrNull(), parcel.readFloatOrNull(), parcel.readFloatOrNull())
        13 -> Center(parcel.readFloat(), parcel.readFloat())
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as T

    /**
     * Any kind other than 9 to 12 gets a Center array, whereas createFromParcel throws for unknown
     * kinds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<AspectRatio>(size)
        10 -> arrayOfNulls<Attributes>(size)
        11 -> arrayOfNulls<Background>(size)
        12 -> arrayOfNulls<BoundingBox>(size)
        else -> arrayOfNulls<Center>(size)
    } as Array<T?>

    /** A presence flag (0 for null) followed by the float. */
    private fun Parcel.readFloatOrNull(): Float? = if (readInt() == 0) null else readFloat()
}
