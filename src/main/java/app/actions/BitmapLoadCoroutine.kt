/*
 * Takes the editor view's bitmap and runs an AdjustItemModel with it on the IO dispatcher. When
 * the view has no bitmap, the callback receives null at once.
 */
package app.actions

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

class BitmapLoadCoroutine(private val view: RemoveBackgroundEditorView, private val callback: (Bitmap?) -> Unit) {

    suspend fun load() {
        val bitmap = view.bitmap
        if (bitmap == null) {
            callback(null)
            return
        }
        withContext(Dispatchers.IO, AdjustItemModel(bitmap, view, callback))
    }
}
