package app.editor.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A message with two answers: OK runs onSuccessFun, Cancel runs negFun. */
fun Activity.showTwoButtonDialogFragment(
    title: String,
    message: String,
    negFun: () -> Unit,
    onSuccessFun: () -> Unit,
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(android.R.string.cancel) { _, _ -> negFun() }
        .setPositiveButton(android.R.string.ok) { _, _ -> onSuccessFun() }
        .setCancelable(false)
        .show()
}
