package ixvelio.app.remove.melvovan.screen.home

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture picked for the templates' remove-background home and what the server found in it: its
 * [maskUri], the object's [box] (left, top, right, bottom) and [label].
 */
@Parcelize
data class MelvoVanRemoveBackgroundItem(
    @JvmField val uri: Uri?,
    val maskUri: Uri?,
    val box: List<Int>?,
    val label: String?,
) : Parcelable
