/*
 * Loads a thumbnail for a media asset on the IO dispatcher and returns it as a painter state,
 * after first publishing a loading state on the view model. On API 29 and above it asks the
 * content resolver for a square thumbnail sized from the screen width. Below that it uses the
 * older media store video thumbnail call with a size kind. Any exception turns into an
 * ErrorResult.
 */
package app.asset.thumbnail

import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.gallery.MediaAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThumbnailRequester(val viewModel: AssetThumbnailPainter) : suspend (MediaAsset) -> PainterState {
    override suspend operator fun invoke(request: MediaAsset): PainterState {
        return withContext(Dispatchers.IO) {
            try {
                viewModel.updateState(LoadingPainterState.INSTANCE)
                val bitmap = if (Build.VERSION.SDK_INT >= 29) {
                    val screenWidth = viewModel.context.resources.displayMetrics.widthPixels
                    // Small thumbnails use a third of the screen width, large ones the full width
                    val edge = when (viewModel.source) {
                        ThumbnailSize.SMALL -> screenWidth / 3
                        ThumbnailSize.LARGE -> screenWidth
                    }
                    // With a 1080-pixel-wide screen, SMALL asks for 360 by 360 and LARGE for 1080
                    // by 1080.
                    viewModel.context.contentResolver.loadThumbnail(request.uri, Size(edge, edge), null)
                } else {
                    // Older releases take a preset size kind instead of pixel sizes and look the
                    // thumbnail up by asset id.
                    val kind = when (viewModel.source) {
                        ThumbnailSize.SMALL -> MediaStore.Video.Thumbnails.MINI_KIND
                        ThumbnailSize.LARGE -> MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                    }
                    MediaStore.Video.Thumbnails.getThumbnail(viewModel.context.contentResolver, request.id, kind, null)
                }
                // A null bitmap from the older call throws here, and the catch block turns it into
                // an ErrorResult.
                SuccessPainterState(BitmapPainter(bitmap!!.asImageBitmap(), filterQuality = FilterQuality.Low))
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception with no message gives an ErrorResult with an empty message.
                ErrorResult(e.message ?: "")
            }
        }
    }

}
