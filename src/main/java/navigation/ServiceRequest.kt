package navigation

import android.net.Uri

/** A tool screen to open on [inputUri] (the editor's picture; [originUri] is where it came from). */
data class ServiceRequest(val inputUri: Uri, val originUri: Uri, val service: String)
