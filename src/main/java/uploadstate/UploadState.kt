package uploadstate

import android.net.Uri

/**
 * Where the preparation of a picked image stands (EditUploadManager).
 */
sealed class UploadState

/** Nothing picked, or the last result was handled. */
data object Idle : UploadState()

/** The picked [uri] is being scaled for its tool. */
data class Uploading(val uri: Uri) : UploadState()

/** [uri] was picked and [outputUri] is the input prepared for [service]. */
data class Finished(val uri: Uri, val outputUri: Uri, val service: String) : UploadState()

/** The picked image could not be read or written. */
data object Failed : UploadState()
