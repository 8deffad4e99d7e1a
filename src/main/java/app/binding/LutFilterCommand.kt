package app.binding

import android.net.Uri
import ixvelio.app.remove.network.model.LUTItem

/** The LUT filter chosen for the picture at [uri] (null: the collage's photos), at [intensity] (0 to 100). */
data class LutFilterCommand(
    val lutItem: LUTItem?,
    val intensity: Float,
    val uri: Uri?,
)
