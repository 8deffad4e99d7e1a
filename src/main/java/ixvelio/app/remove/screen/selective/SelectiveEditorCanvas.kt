package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.customview.SnapZoomLayout
import databinding.SelectiveEditorCanvasBinding
import segmentation.SegmentEntity
import viewscope.scopeOf

/**
 * Zoomable canvas with a minimum zoom of 1, and fling and one- and two-finger scrolling turned
 * off.
 */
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
        if (com.android.billingclient.api.q_2.k(R.id.blink_animation, this) as LottieAnimationView? == null) {
            throw missingViewError(R.id.blink_animation)
        }
        val editorCanvas = com.android.billingclient.api.q_2.k(R.id.editor_canvas, this) as SnapGPUImageView?
            ?: throw missingViewError(R.id.editor_canvas)
        val imOrigin = com.android.billingclient.api.q_2.k(R.id.im_origin, this) as ImageView?
            ?: throw missingViewError(R.id.im_origin)
        val mask = com.android.billingclient.api.q_2.k(R.id.mask, this) as SelectiveEditorMask?
            ?: throw missingViewError(R.id.mask)
        val maskPointBoard = com.android.billingclient.api.q_2.k(R.id.mask_point_board, this) as MaskPointBoardView?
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
     * Falls back to the whole view bounds when the mask has no content rect yet.
     */
    fun getContentRectF(): RectF =
        binding.mask.getContentRect() ?: RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

    var originalBitmap: Bitmap? = null
    private var selectedSegment: SegmentEntity? = null

    /**
     * The same uri feeds the preview image view, the mask's source and the coroutine.
     */
    fun setOriginalImage(uri: Uri) {
        val imageView = binding.imOrigin
        val imageLoader = l9.a_2.a(imageView.context)
        val request = w9.i_2(imageView.context)
        request.c = uri
        request.g(imageView)
        request.b()
        imageLoader.b(request.a())

        binding.mask.setSourceImageUri(uri)
        scopeOf().launch {
            SetOriginalImageCoroutine(uri)
        }
    }

    /**
     * The mask bitmap is replaced only when the segment changes. A point without an entity sets it
     * to null, and the mask is shown either way. Feather is applied only to auto points.
     */
    fun setSelectedMaskPoint(maskPoint: SelectiveMaskData?) {
        binding.maskPointBoard.setSelectedMaskPoint(maskPoint)

        val autoMask = maskPoint as? AutoSelectiveAdjust
        val entity = autoMask?.entity

        if (entity != selectedSegment) {
            // Update the mask preview, also when there is no entity
            binding.mask.setMaskBitmap(entity?.maskBitmap)
            binding.mask.isVisible = true
        }

        selectedSegment = entity

        if (autoMask != null) {
            binding.mask.setFeather(autoMask.feather)
        }
    }

    fun setAdjustValue(value: Float) {
        getMaskPointBoardView().setAdjustValue(value)
    }

    /**
     * Maps a view coordinate to a pixel of originalBitmap. It returns null outside the content
     * rect, before a bitmap is set, or when the scale is zero. For a 2000 px wide bitmap shown 500
     * px wide, the scale is 4, so a touch 100 px right of the rect's left edge maps to x = 400.
     */
    fun getPixelAt(x: Float, y: Float): Int? {
        val visibleRect = binding.mask.getContentRect() ?: return null
        if (!visibleRect.contains(x, y)) return null

        val bitmap = originalBitmap ?: return null

        val scaleX = bitmap.width.toFloat() / visibleRect.width()
        // The Y scale reuses the X scale, which holds only while the content rect keeps the
        // bitmap's aspect ratio.
        val scaleY = scaleX

        if (scaleY == 0f) return null

        // The offset is truncated to an int before it is scaled.
        val imageX = ((x - binding.mask.getContentRect()!!.left).toInt() * scaleX).toInt()
        val imageY = ((y - binding.mask.getContentRect()!!.top).toInt() * scaleY).toInt()

        return bitmap.getPixel(imageX, imageY)
    }

    /**
     * The canvas takes the full size it is given, which is why an UNSPECIFIED mode is rejected.
     * Children may use up to that size.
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
