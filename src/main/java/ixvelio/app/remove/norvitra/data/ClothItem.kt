package ixvelio.app.remove.norvitra.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An outfit or a background of the passport editor: its name and image. */
@Parcelize
data class ClothItem(
    val name: String? = null,
    val imageUrl: String? = null
) : Parcelable {
    companion object {
        /** The "none" row of the outfit list. */
        @JvmField
        val NONE = ClothItem()
    }
}
