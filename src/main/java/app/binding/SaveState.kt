package app.binding

import android.net.Uri

/** No save is running. */
object SaveIdle

/** A save is running. */
object Saving

/** The edited picture was saved at [uri]; a null uri means the save failed. */
data class Saved(val uri: Uri?)
