package app.removebg

import android.graphics.Rect
import android.net.Uri
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import kotlinx.coroutines.CoroutineScope

/**
 * The rest of RemoveBackgroundProcessor.processResponse, on the IO dispatcher: the input copy and
 * the saved mask make the full-size cut-out (CompositeSaveJob, the preview) and the cut-out within
 * the object's box (MaskedSaveJob); null when a picture can't be read or saved.
 */
class ResponseProcessJob(
    private val processor: RemoveBackgroundProcessor,
    private val maskUri: Uri,
    private val box: List<Int>?,
    private val inputUri: Uri,
    private val label: String?,
    private val originUri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> RemovedImageData? {

    override suspend fun invoke(scope: CoroutineScope): RemovedImageData? {
        val original = processor.imageSaver.readBitmap(inputUri.path ?: return null) ?: return null
        val mask = processor.imageSaver.readBitmap(maskUri.path ?: return null) ?: return null
        val previewUri = CompositeSaveJob(original, mask, processor, null).invoke(scope, null) as Uri? ?: return null
        val cutoutUri = MaskedSaveJob(original, mask, box, processor, null).invoke(scope, null) as Uri? ?: return null
        val originalSize = Rect(0, 0, original.width, original.height)
        return RemovedImageData(
            originUri,
            cutoutUri,
            inputUri,
            previewUri,
            maskUri,
            originalSize,
            MaskCompositor.toRect(box) ?: originalSize,
            "${original.width}x${original.height}",
        )
    }
}
