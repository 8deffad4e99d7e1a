package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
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

    override fun setImage(bitmap: Bitmap?) {
        if (bitmap != null) super.setImage(bitmap)
    }

    override fun setFilter(filter: GPUImageFilter?) {
        super.setFilter(filter ?: GPUImageFilter())
    }
}
