package alledor

import android.net.Uri

/** A failed editor-menu action as the flow emits it (catchError): its picture, its action's key and the message. */
data class EditorMenuCallback(val uri: Uri, val actionKey: String, val message: String)
