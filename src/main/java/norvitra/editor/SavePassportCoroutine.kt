/*
 * Runs the editor's save action. It shows a loading dialog, logs the click with the chosen
 * background and cloth, and records the state in the view model. It then exports on the IO
 * dispatcher, hides loading and shows the first result. No result dialog appears when the export
 * returns an empty list.
 */
package norvitra.editor

import androidx.core.os.bundleOf
import base.showLoadingDialog
import base.showSaveResultDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity

/** Logs the save click, exports the passport image and shows the first saved result. */
internal suspend fun NorviTraEditorActivity.savePassportCoroutine() {
    showLoadingDialog(this)
    val state = editorState
    val analyticsParams = bundleOf(
        "background" to state.background?.imageUrl.toString(),
        "cloth" to state.cloth,
    )
    Firebase.analytics.logEvent("PASSPORT_MAKER_EDITOR_CLICK_SAVE", analyticsParams)
    val viewModel = viewModel
    val template = passportTemplate
    val uri = intent?.data
    viewModel.selectedItems.add(state)
    // The export runs off the main thread. The dialog calls after it run back on the caller's
    // context.
    val result = withContext(Dispatchers.IO) {
        viewModel.exportImageCoroutine(template, uri, state)
    }
    hideLoading()
    result.firstOrNull()?.let {
        showSaveResultDialog(this, it, EditorActivityCallback(this, 2), EditorActivityAction(this, 7))
    }
}
