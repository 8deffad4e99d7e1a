/*
 * Copies the asset's image to a file named name through the view model and reads the copy's pixel
 * size. It then builds a RemovedImageData that puts the copied URI in three slots and Uri.EMPTY in
 * two. The rest are a full-image rect given twice, an empty string, and the asset's original URI
 * last.
 */
package app.editor2

import android.graphics.Rect
import android.net.Uri
import app.image.getImageSize
import app.gallery.MediaAsset
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class RemoveBgResultLoader(
    private val viewModel: AssetProcessingViewModel,
    private val item: MediaAsset,
    private val name: String
) : suspend (CoroutineScope) -> RemovedImageData? {

    /**
     * Returns null instead of throwing, except on cancellation. Copy failures and size-read
     * failures are both logged through Timber and swallowed.
     */
    override suspend fun invoke(scope: CoroutineScope): RemovedImageData? {
        val copiedUri: Uri
        try {
            copiedUri = viewModel.copyToFile(item.uri, name)
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Exception) {
            Timber.e(exc)
            return null
        }
        try {
            // A null size returns null without logging. For a 1080×1920 image, the rect becomes
            // (0, 0, 1080, 1920).
            val size = getImageSize(viewModel.context, copiedUri)
                ?: return null
            val rect = Rect(0, 0, size.first, size.second)
            val oldUri = item.uri
            val emptyUri = Uri.EMPTY
            return RemovedImageData(
                copiedUri,
                emptyUri,
                copiedUri,
                copiedUri,
                emptyUri,
                rect,
                rect,
                "",
                oldUri
            )
        } catch (exc: Exception) {
            Timber.e(exc)
            return null
        }
    }
}
