package app.remove.controller

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a bitmap for the given path on the IO dispatcher and shows it as the preview.
 */
suspend fun RemoveObjectViewModel.LoadSourceBitmapTask(pathOrUri: String) {
    // Only the read runs on IO; the preview update resumes on the caller's dispatcher.
    val bmp = withContext(Dispatchers.IO, ReadKeyLambda(this, pathOrUri, null) as suspend CoroutineScope.() -> Bitmap?)
    updatePreviewBitmap(bmp)
}
