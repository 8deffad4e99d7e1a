package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * The editors' GPUImage canvas: the picture rendered through a filter. A null picture or filter
 * is kept as none (the picture is not shown, or shown unfiltered).
 */
class SnapGPUImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GPUImageView(context, attrs) {

    /** The picture the canvas shows (before its filter), as last set. */
    var bitmap: Bitmap? = null
        private set

    override fun setImage(bitmap: Bitmap?) {
        requestedUri = null
        this.bitmap = bitmap
        if (bitmap != null) {
            super.setImage(bitmap)
        } else {
            gpuImage.deleteImage()
        }
    }

    /** The picture last asked for by Uri; an earlier one that decodes later is not shown. */
    private var requestedUri: Uri? = null

    /** Decodes the picture at [uri] off the main thread, then shows it as a bitmap. */
    override fun setImage(uri: Uri?) {
        if (uri == null) return
        requestedUri = uri
        Thread {
            val decoded = runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            if (decoded != null) post { if (requestedUri == uri) setImage(decoded) }
        }.start()
    }

    override fun setFilter(filter: GPUImageFilter?) {
        super.setFilter(filter ?: GPUImageFilter())
    }
}
