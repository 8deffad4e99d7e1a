package norvitra.editor

import android.app.Activity
import android.content.Intent
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.save.SaveResult

/** The saved-photo dialog's done (kind 2): the photo goes back to the passport home as a SaveResult, and the editor closes. */
class EditorActivityCallback(private val activity: NorviTraEditorActivity, private val kind: Int) : (SaveImageResult) -> Unit {
    override fun invoke(result: SaveImageResult) {
        val saved = SaveResult(result, activity.passportTemplate, null, null, null, null)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("save_result", saved))
        activity.finish()
    }
}

/** The saved-photo dialog's share (kind 7): the photo goes to the app the user picks. */
class EditorActivityAction(private val activity: NorviTraEditorActivity, private val kind: Int) : (SaveImageResult) -> Unit {
    override fun invoke(result: SaveImageResult) {
        val uri = result.outputUri ?: return
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
