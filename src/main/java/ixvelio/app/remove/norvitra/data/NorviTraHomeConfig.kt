package ixvelio.app.remove.norvitra.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Remote settings of the passport maker's home: whether the templates come from the server. */
@Parcelize
data class NorviTraHomeConfig(
    val templateFromApi: Boolean? = null,
    val showPhotoGuide: Boolean? = null
) : Parcelable
