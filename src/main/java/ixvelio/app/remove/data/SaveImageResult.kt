package ixvelio.app.remove.data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A saved result: its shared (output) URI and the app's own copy. */
@Parcelize
data class SaveImageResult(
    val outputUri: Uri?,
    val internalUri: Uri?,
) : Parcelable
