/*
 * Builds an overlay the size of the image at imageUri by filling the canvas with the filter
 * background colour, then decoding each face mask that has mask data and scaling it into its box.
 * Masks are drawn in list order, so later ones blend over earlier ones where boxes overlap.
 * Returns null when there are no masks or the image size is unknown.
 */
package alledor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.FaceMask

class FaceMaskCompositor(
    private val masks: List<FaceMask>,
    private val host: FaceMaskUseCase,
    private val imageUri: Uri
) {

    suspend operator fun invoke(): Bitmap? {
        if (masks.isEmpty()) return null
        val dimen = host.imageRepository.getImageSize(imageUri) ?: return null
        val width = dimen.first
        val height = dimen.second
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(androidx.core.content.ContextCompat.getColor(host.context, R.color.filter_bg_color))
        val paint = Paint()
        // SRC_ATOP keeps the alpha of the background fill and blends the mask colours over it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        masks.forEach { mask ->
            mask.mask?.let { maskBase64 ->
                val box = mask.box
                // A mask without a box covers the whole image
                val dstRect = if (box.isNotEmpty()) {
                    // Box entries are read as left, top, right, bottom, and the null source rect
                    // scales the whole mask into this rectangle.
                    RectF(
                        box[0].toFloat(),
                        box[1].toFloat(),
                        box[2].toFloat(),
                        box[3].toFloat()
                    )
                } else {
                    RectF(0f, 0f, width.toFloat(), height.toFloat())
                }
                canvas.drawBitmap(app.imaging.BitmapDecoder.decode(maskBase64)!!, null, dstRect, paint)
            }
        }

        return resultBitmap
    }

}
