package app.config2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import app.auth.ApiService
import app.edit.upload.ImageSaver
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.SegmentItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.safeApiCall
import segmentation.EntityType
import segmentation.SegmentEntity

/** The selective editor's segmentation: the server's segments of a picture as mask entities. */
class SelectiveSegmenter(
    val context: Context,
    val apiService: ApiService,
    val apiClient: ApiClient,
    val imageSaver: ImageSaver
) {
    /**
     * Sends the picture at [path] to the server and builds an entity for each segment of a known
     * kind, in the server's order; a failed call comes back as the error.
     */
    suspend fun requestSegments(path: String): CustomResult<List<SegmentEntity>> {
        val result = safeApiCall { apiService.segmentImage(Converter.createImagePart(File(path), "input_image")) }
        if (result !is CustomResult.Success) return result as CustomResult.Error
        val image = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
            ?: return CustomResult.Error(IllegalStateException("Unreadable picture: $path"))
        return CustomResult.Success(
            result.data.segments.mapIndexedNotNull { index, item -> buildSegmentEntity(index, item, image) }
        )
    }

    /** Null for a kind the editor doesn't know or a mask that can't be read. */
    private suspend fun buildSegmentEntity(id: Int, item: SegmentItem, image: Bitmap): SegmentEntity? =
        withContext(Dispatchers.Default) {
            val type = EntityType.entries.firstOrNull { it.name.equals(item.type, ignoreCase = true) }
                ?: return@withContext null
            @Suppress("UNCHECKED_CAST")
            val mask = withContext(Dispatchers.IO, BitmapLoadAndEffect(item.mask, this@SelectiveSegmenter, 0, null) as suspend CoroutineScope.() -> Bitmap?)
                ?: return@withContext null
            val box = item.box
            val bounds = if (box != null && box.size >= 4) Rect(box[0], box[1], box[2], box[3])
            else Rect(0, 0, image.width, image.height)
            SegmentEntity(id, type, bounds, image, mask)
        }

    companion object {
        /**
         * The server's mask as the editor's: white where the segment is, black elsewhere, opaque,
         * at the mask's own size. [radius] widens the edge (a box blur of that many pixels).
         */
        @JvmStatic
        fun toMaskBitmap(segmenter: SelectiveSegmenter, bitmap: Bitmap, radius: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val c = pixels[i]
                val level = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 * Color.alpha(c) / 255
                pixels[i] = Color.rgb(level, level, level)
            }
            if (radius > 0) imaging.BlurUtils.boxBlur(pixels, width, height, radius)
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
