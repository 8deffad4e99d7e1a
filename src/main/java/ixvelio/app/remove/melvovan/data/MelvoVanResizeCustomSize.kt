package ixvelio.app.remove.melvovan.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The last custom canvas size entered on the resize screen, and when ([time], epoch millis). */
@Parcelize
data class MelvoVanResizeCustomSize(val width: Int, val height: Int, val time: Long) : Parcelable
