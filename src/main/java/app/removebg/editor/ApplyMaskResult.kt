/*
 * Loads an image and its mask from the view model's image store at the same time, in the caller's
 * scope, then passes both to RemoveBackgroundViewModel.applyResult with the paths, crop rectangle
 * and reset flag. If either load returns null, nothing is applied.
 */
package app.removebg.editor

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ApplyMaskResult(
    private val viewModel: RemoveBackgroundViewModel,
    private val imagePath: String,
    private val maskPath: String,
    private val cropRect: Rect,
    private val shouldReset: Boolean
) {

    suspend operator fun invoke(thisRef: CoroutineScope) {
        // Both bitmaps are loaded in parallel
        val originalJob = thisRef.async {
            viewModel.imageStore.loadBitmap(imagePath)
        }
        val maskJob = thisRef.async {
            viewModel.imageStore.loadBitmap(maskPath)
        }
        val originalBitmap = originalJob.await()
        val maskBitmap = maskJob.await()
        // Both awaits finish before this check, so a failed mask load still waits for the image
        // load.
        if (originalBitmap != null && maskBitmap != null) {
            RemoveBackgroundViewModel.applyResult(
                viewModel,
                originalBitmap,
                imagePath,
                maskBitmap,
                maskPath,
                cropRect,
                shouldReset
            )
        }
    }
}
