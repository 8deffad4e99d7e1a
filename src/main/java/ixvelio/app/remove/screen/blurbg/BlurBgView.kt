/*
 * A zoomable view holding three children from blur_bg_view: a GPU image view for the background
 * bitmap and its blur filter, an image view for the subject bitmap, and an image view for the
 * original loaded from a Uri. The original view stays visible until the first subject bitmap
 * arrives; after that it is hidden.
 */
package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import coil.load
import androidx.viewbinding.ViewBindings
import filter.GpuFilter
import kotlinx.coroutines.launch
import scopes.lifecycleScope
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.customview.SnapZoomLayout
import viewbinding.BlurBgViewBinding

class BlurBgView(
    context: Context,
    attrs: AttributeSet?
) : SnapZoomLayout(context, attrs, 0) {

    val binding: BlurBgViewBinding

    init {
        // Inflates into this layout itself, so the children can be found on this view below.
        LayoutInflater.from(context).inflate(R.layout.blur_bg_view, this)
        binding = run {
            // Tìm các view con; báo lỗi với ID đầu tiên bị thiếu.
            var id = R.id.blur_bg_image_view
            val blurBgImageView = ViewBindings.findChildViewById<View>(this, R.id.blur_bg_image_view) as SnapGPUImageView?
            if (blurBgImageView != null) {
                id = R.id.object_image_view
                val objectImageView = ViewBindings.findChildViewById<View>(this, R.id.object_image_view) as ImageView?
                if (objectImageView != null) {
                    id = R.id.original_image_view
                    val originalImageView = ViewBindings.findChildViewById<View>(this, R.id.original_image_view) as ImageView?
                    if (originalImageView != null) {
                        return@run BlurBgViewBinding(this, blurBgImageView, objectImageView, originalImageView)
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun setBlurBgImage(bitmap: Bitmap) {
        binding.blurBgImageView.setImage(bitmap)
    }

    fun setFilter(filter: GpuFilter?) {
        binding.blurBgImageView.setFilter(filter)
    }

    fun setObjectImage(bitmap: Bitmap) {
        // An empty subject view marks the first subject bitmap. Only then is the original image
        // view, if visible, hidden, in a coroutine on lifecycleScope; later bitmaps just replace
        // the image.
        if (binding.objectImageView.drawable == null) {
            binding.objectImageView.setImageBitmap(bitmap)
            if (binding.originalImageView.visibility == View.VISIBLE) {
                lifecycleScope.launch {
                    binding.originalImageView.visibility = View.GONE
                }
            }
        } else {
            binding.objectImageView.setImageBitmap(bitmap)
        }
    }

    fun setOriginalImage(uri: Uri) {
        // Coil loads the Uri asynchronously into the original view.
        binding.originalImageView.load(uri)
    }
}
