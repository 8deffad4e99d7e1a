package app.home

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.home.HomeComposeActivity

class HandleIntentUri(
    private val intent: Intent?,
    private val activity: HomeComposeActivity,
) {
    /**
     * Returns quietly on a null intent, a missing uri or a null copy.
     */
    suspend fun run() {
        val intent = this.intent ?: return
        val uri: Uri = android.support.v4.media.session.a_2.H(intent) ?: return
        // The copy runs on Dispatchers.IO and resumes here afterwards.
        val copiedUri: Uri = withContext(Dispatchers.IO, SharedUriLoader(activity, uri, null)) ?: return
        com.facebook.e_2.x(activity, copiedUri, "editor_preview", false, null, null, null, 112)
        // The STREAM extra is removed only after the editor is launched. It stays on the intent
        // when any earlier step returns.
        intent.removeExtra("android.intent.extra.STREAM")
    }
}
