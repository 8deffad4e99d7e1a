package app.editor

import android.view.View
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the cut-out editor's block view over it, with the message [messageRes] when there is one. */
class BadgeUpdateCoroutine(
    private val messageRes: Int?,
    private val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val blockView = fragment.binding?.blockView ?: return
        blockView.visibility = View.VISIBLE
        blockView.text = messageRes?.let(fragment::getString).orEmpty()
    }
}

/** Hides the cut-out editor's block view. */
class HideBlockViewCoroutine(private val fragment: RemoveBackgroundMainEditorFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.blockView?.visibility = View.GONE
    }
}
