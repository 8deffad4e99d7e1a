package ixvelio.app.remove.melvovan.data.template

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One image slot of a template; a replaceable one takes a picture of the user. */
@Parcelize
data class Concept(
    val isReplaceable: Boolean? = null,
    val isNotRemoveBg: Boolean? = null,
    val imageUri: Uri? = null,
) : Parcelable
