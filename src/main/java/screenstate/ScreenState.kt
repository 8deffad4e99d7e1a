package screenstate

import android.net.Uri

/**
 * What the remove-object screen shows next (RemoveObjectCollector kind 0). After handling one,
 * the screen resets the state to [Idle].
 */
sealed interface ScreenState

/** Nothing to do. */
object Idle : ScreenState

/** Detection found no objects. */
object Empty : ScreenState

/** Detection found objects. */
object ObjectsDetected : ScreenState

/** A step came back from the redo stack. */
object Redone : ScreenState

/** The last step went to the redo stack. */
object Undone : ScreenState

/** The picture was restored. */
object Restored : ScreenState

/** All edits were reverted; the drawn mask is cleared. */
object MaskReset : ScreenState

/** An erase result is shown. */
object Erased : ScreenState

/** The picture could not be loaded; the screen closes. */
object Failed : ScreenState

/** No connection. */
object NoNetwork : ScreenState

/** The loading messages ([messageIds], string resources) are shown or hidden. */
data class Loading(val show: Boolean, val messageIds: List<Int> = emptyList()) : ScreenState

/** The edited picture was saved at [result]. */
data class Saved(val result: Uri) : ScreenState
