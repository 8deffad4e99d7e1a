/*
 * Applies the filter built from the last content rect to the canvas's original bitmap with
 * GPUImage, saves the output, and hands its file Uri back as the activity's result.
 */
package ixvelio.app.remove.screen.selective

import android.net.Uri
import java.io.File
import jp.co.cyberagent.android.gpuimage.GPUImage
import timber.log.Timber

internal class ExportSelectiveImage(
    private val activity: SelectiveEditorActivity,
) {
    suspend operator fun invoke() {
        val bitmap = activity.binding.canvas.originalBitmap ?: return
        val result = with(activity.viewModel) {
            // A missing content rect ends the block with null, so nothing is rendered, saved or
            // returned.
            val contentRect = lastContentRect ?: return@with null
            val items = buildItems(contentRect)
            val gpuImage = GPUImage(appContext)
            gpuImage.setFilter(items)
            val exported = gpuImage.getBitmapWithFilterApplied(bitmap, false)
            Timber.tag("LogService")
            Timber.d("SelectiveEdit: exportImage: ${exported.width}x${exported.height}")
            apiClient.saveBitmap(exported)?.let { Uri.fromFile(File(it)) }
        }
        if (result != null) {
            activity.returnResult(result, "selective_edit")
        }
    }
}
