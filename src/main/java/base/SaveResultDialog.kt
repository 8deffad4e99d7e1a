/*
 * Shows the editor's loading dialog and the save-result dialog; the result dialog measures the
 * saved file's pixel size without decoding the picture, previews it with Coil and hands the result
 * back through its two buttons.
 */
package base

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.editor.core.ActivityHost
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult

/** The screen's loading dialog, without a message. */
fun showLoadingDialog(activity: ActivityHost) {
    activity.showLoading("")
}

/** The saved photo [result] with its size in pixels: done runs [onDone], share runs [onShare]. */
fun showSaveResultDialog(
    activity: ActivityHost,
    result: SaveImageResult,
    onDone: (SaveImageResult) -> Unit,
    onShare: (SaveImageResult) -> Unit,
) {
    // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
    // outHeight of size, which the message then shows.
    val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    result.internalUri?.path?.let { BitmapFactory.decodeFile(it, size) }
    val image = ImageView(activity).apply {
        // adjustViewBounds makes the preview keep the picture's aspect ratio inside the dialog.
        adjustViewBounds = true
        load(result.internalUri)
    }
    AlertDialog.Builder(activity)
        .setMessage(activity.getString(R.string.passport_saved, size.outWidth, size.outHeight))
        .setView(image)
        .setPositiveButton(R.string.passport_done) { _, _ -> onDone(result) }
        .setNegativeButton(R.string.passport_share) { _, _ -> onShare(result) }
        .show()
}
