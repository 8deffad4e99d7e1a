/*
 * Renders the canvas to a bitmap at the template's aspect ratio with the current background. It
 * saves the bitmap on Dispatchers.IO through SaveBitmapCoroutine and reports the outcome through
 * setTemplateStatus, which StateCollectLambda passes to the activity. Without a template it
 * returns before saving or reporting.
 */
package app.minebex.listener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

class SaveCanvasLambda(
    val activity: MineBexActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val template = activity.viewModel.editorState.value.template ?: return
        val background = activity.viewModel.editorState.value.background
        val canvas = activity.binding.canvasView as MineBexCanvasView
        val bitmap = canvas.renderBitmap(template.aspectRatio, background)
        val viewModel = activity.viewModel
        @Suppress("UNCHECKED_CAST")
        val result: SaveImageResult? = withContext(Dispatchers.IO, SaveBitmapCoroutine(viewModel, bitmap, null) as suspend CoroutineScope.() -> SaveImageResult?)
        // A result without outputUri counts as a failure, the same as a null result.
        if (result?.outputUri != null) {
            activity.viewModel.setTemplateStatus(SaveResultSuccess(result))
        } else {
            activity.viewModel.setTemplateStatus(SaveResultFailure())
        }
    }
}
