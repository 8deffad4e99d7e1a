/*
 * Opens the editor on an image shared into the home activity: run reads the EXTRA_STREAM Uri,
 * passes it to SharedUriLoader on the IO dispatcher and starts MainEditorActivity with the result,
 * stopping early on a missing intent, a missing extra or a null result.
 */
package app.home

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity

class HandleIntentUri(
    private val intent: Intent?,
    private val activity: HomeComposeActivity,
) {
    suspend fun run() {
        val intent = this.intent ?: return
        val uri: Uri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java) ?: return
        val copiedUri: Uri = withContext(Dispatchers.IO, SharedUriLoader(activity, uri)) ?: return
        // The main editor on its preview tab with the copy as a picked (not sample) image.
        activity.startActivity(
            Intent(activity, MainEditorActivity::class.java)
                .putExtra("uri", copiedUri)
                .putExtra("service", "editor_preview")
                .putExtra("ARG_IS_SAMPLE_IMAGE", false)
        )
        // Dropping the extra makes a later run on the same intent stop at the stream lookup, so
        // the editor is not opened twice.
        intent.removeExtra("android.intent.extra.STREAM")
    }
}
