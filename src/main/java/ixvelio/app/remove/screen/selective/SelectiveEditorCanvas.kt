/*
 * Provides the zoomable image area of the selective editor: an original-image view, a GPU image
 * canvas, a mask overlay and a mask point board. Scrolling and fling are off, and zoom can't go
 * below 1. setOriginalImage loads the URI into the original view with Coil, hands it to the mask
 * and starts SetOriginalImageCoroutine. setSelectedMaskPoint updates the point board and, for auto
 * masks, the mask bitmap and feather. getContentRectF and getPixelAt map view coordinates through
 * the mask's content rect. onMeasure requires bounded measure specs.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.ImageRequest
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.customview.SnapZoomLayout
import databinding.SelectiveEditorCanvasBinding
import segmentation.SegmentEntity
import scopes.lifecycleScope

class SelectiveEditorCanvas(
    context: Context,
    attrs: AttributeSet?,
) : SnapZoomLayout(context, attrs, 0) {

    val binding: SelectiveEditorCanvasBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.selective_editor_canvas, this)

        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Views are resolved in layout order; the first missing one is reported
        if (ViewBindings.findChildViewById<View>(this, R.id.blink_animation) as LottieAnimationView? == null) {
            throw missingViewError(R.id.blink_animation)
        }
        val editorCanvas = ViewBindings.findChildViewById<View>(this, R.id.editor_canvas) as SnapGPUImageView?
            ?: throw missingViewError(R.id.editor_canvas)
        val imOrigin = ViewBindings.findChildViewById<View>(this, R.id.im_origin) as ImageView?
            ?: throw missingViewError(R.id.im_origin)
        val mask = ViewBindings.findChildViewById<View>(this, R.id.mask) as SelectiveEditorMask?
            ?: throw missingViewError(R.id.mask)
        val maskPointBoard = ViewBindings.findChildViewById<View>(this, R.id.mask_point_board) as MaskPointBoardView?
            ?: throw missingViewError(R.id.mask_point_board)

        binding = SelectiveEditorCanvasBinding(this, editorCanvas, imOrigin, mask, maskPointBoard)

        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)
        setTwoFingersScrollEnabled(false)
        setMinZoom(1.0f)
    }

    fun setMaskPoints(maskPoints: List<SelectiveMaskData>) {
        binding.maskPointBoard.setMaskPoints(maskPoints)
    }

    fun setOriginalImageVisible(isVisible: Boolean) {
        binding.imOrigin.isVisible = isVisible
    }


    fun getMaskPointBoardView(): MaskPointBoardView = binding.maskPointBoard

    /**
     * Falls back to the whole view when the mask has no content rect.
     */
    fun getContentRectF(): RectF =
        binding.mask.getContentRect() ?: RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

    /**
     * getPixelAt returns null while this is null.
     */
    var originalBitmap: Bitmap? = null
    private var selectedSegment: SegmentEntity? = null

    fun setOriginalImage(uri: Uri) {
        val imageView = binding.imOrigin
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data(uri)
        request.target(imageView)
        imageLoader.enqueue(request.build())

        binding.mask.setSourceImageUri(uri)
        lifecycleScope.launch {
            SetOriginalImageCoroutine(this@SelectiveEditorCanvas, uri).setOriginalImage()
        }
    }

    fun setSelectedMaskPoint(maskPoint: SelectiveMaskData?) {
        binding.maskPointBoard.setSelectedMaskPoint(maskPoint)

        val autoMask = maskPoint as? AutoSelectiveAdjust
        val entity = autoMask?.entity

        // Compared by equality, so the mask bitmap is replaced only when the segment changes. A
        // non-auto point or an entity-less one passes a null bitmap. The mask is made visible in
        // either case.
        if (entity != selectedSegment) {
            // Update the mask preview, also when there is no entity
            binding.mask.setMaskBitmap(entity?.maskBitmap)
            binding.mask.isVisible = true
        }

        selectedSegment = entity

        // Feather is re-applied on every auto-mask selection, even for the same segment.
        if (autoMask != null) {
            binding.mask.setFeather(autoMask.feather)
        }
    }

    fun setAdjustValue(value: Float) {
        getMaskPointBoardView().setAdjustValue(value)
    }

    /**
     * Returns null outside the content rect, without a bitmap, or when the scale is zero. One
     * factor, from bitmap width over rect width, serves both axes. For example, a 2000 px wide
     * bitmap in a 500 px rect with left 100 gives scale 4, so x=350 maps to (250)*4=1000.
     */
    fun getPixelAt(x: Float, y: Float): Int? {
        val visibleRect = binding.mask.getContentRect() ?: return null
        if (!visibleRect.contains(x, y)) return null

        val bitmap = originalBitmap ?: return null

        val scaleX = bitmap.width.toFloat() / visibleRect.width()
        val scaleY = scaleX

        if (scaleY == 0f) return null

        val imageX = ((x - binding.mask.getContentRect()!!.left).toInt() * scaleX).toInt()
        val imageY = ((y - binding.mask.getContentRect()!!.top).toInt() * scaleY).toInt()

        return bitmap.getPixel(imageX, imageY)
    }

    /**
     * Throws inside UNSPECIFIED parents such as scroll views. The view takes the full spec sizes,
     * and children are measured AT_MOST those sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("SelectiveEditorCanvas must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)

        val exactWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val exactHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)

        measureChildren(exactWidthMeasureSpec, exactHeightMeasureSpec)
    }
}
