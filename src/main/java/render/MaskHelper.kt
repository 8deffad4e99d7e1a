package render

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Renders one picture through one GPUImage filter off screen. GPUImage is made on the first
 * picture, so a helper that renders nothing needs no OpenGL.
 */
class MaskHelper(private val context: Context) {
    private var gpuImage: GPUImage? = null

    fun setImage(bitmap: Bitmap) {
        val image = gpuImage ?: GPUImage(context).also { gpuImage = it }
        image.setImage(bitmap)
    }

    fun setFilter(filter: GPUImageFilter) {
        gpuImage?.setFilter(filter)
    }

    /** The picture through the filter; null before a picture is set. */
    fun getFilteredBitmap(): Bitmap? = gpuImage?.bitmapWithFilterApplied

    /** Drops the picture; the helper can take another one. */
    fun release() {
        gpuImage?.deleteImage()
    }
}
