package ixvelio.app.remove.norvitra.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Remote settings of the passport maker's editor: the largest side it works on and the watermark flag. */
@Parcelize
data class NorviTraEditorConfig(
    val maxDimension: Int = 2000,
    val isEnableWatermark: Boolean? = null
) : Parcelable
