/*
 * Shows or hides a blocking state: the host activity's loading indicator and the fragment's
 * blockView are switched together, and hideBlockingMessage undoes showBlockingMessage.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import androidx.core.view.isVisible
import app.editor.core.ActivityHost

suspend fun showBlockingMessage(messageResId: Int?,fragment: EditBackgroundFragment) {
    // A null resource id gives an empty message instead of skipping the indicator.
    val message = messageResId?.let(fragment::getString).orEmpty()

    (fragment.activity as? ActivityHost)?.showLoading(
        message)
    fragment.binding!!.blockView.isVisible = true
}

/** Ends the blocking message of [showBlockingMessage]. */
suspend fun hideBlockingMessage(fragment: EditBackgroundFragment) {
    (fragment.activity as? ActivityHost)?.hideLoading()
    fragment.binding!!.blockView.isVisible = false
}
