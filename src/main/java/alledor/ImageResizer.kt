package alledor

import android.graphics.Bitmap
import app.config2.intersect
import java.io.File

/**
 * Remove background's mask use case (ResizeBitmapCoroutine) on [remover]'s picture: the server's
 * cut-out of the sized copy (requestOutputImage) kept where the picture is (intersect).
 */
class ImageResizer(val remover: RemoveBackgroundRepository) {
    val a get() = remover.a as ImageItemState
    val imageRepository get() = remover.apiClient

    suspend fun fetchMask(file: File): Bitmap? = remover.requestOutputImage(file)

    suspend fun applyMask(bitmap: Bitmap, mask: Bitmap): Bitmap? = remover.bitmapProcessor.intersect(bitmap, mask)
}
