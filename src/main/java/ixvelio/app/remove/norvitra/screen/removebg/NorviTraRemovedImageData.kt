package ixvelio.app.remove.norvitra.screen.removebg

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A picture the passport maker cut the person out of: the picked picture and the cut-out (a PNG). */
@Parcelize
data class NorviTraRemovedImageData(
    val originalUri: Uri,
    val removedUri: Uri
) : Parcelable
