package app.actions

import android.graphics.Bitmap
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** BitmapLoadCoroutine's work: cuts [bitmap] out through the view's mask and hands it to [callback] on the main thread. */
class AdjustItemModel(
    private val bitmap: Bitmap,
    private val view: RemoveBackgroundEditorView,
    private val callback: (Bitmap?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = view.cutOut(bitmap)
        withContext(Dispatchers.Main) { callback(result) }
    }
}
