package ixvelio.app.remove.screen.selective

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import imaging.BlurUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scopes.lifecycleScope

/**
 * The selected point's mask drawn in red over the picture, which the view fits inside itself
 * (centred). The blurred mask (by the point's feather) is what the adjustments use.
 */
class SelectiveEditorMask @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val renderer = BlurUtils.Renderer()
    var maskBitmap: Bitmap? = null
        private set
    var blurBitmap: Bitmap? = null
    var feather: Float = 0.5f
        private set

    /** Whether the mask is faded in (or fading in). */
    var maskVisible: Boolean = false

    /** The running fade, kept so a new one can replace it. */
    var alphaAnimator: ValueAnimator? = null

    private var sourceWidth = 0
    private var sourceHeight = 0
    private var maskAlpha = 0f
    private var blurJob: Job? = null

    /** Lightness as red with alpha: white parts of the mask show red, black parts nothing. */
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = ColorMatrixColorFilter(
            ColorMatrix(floatArrayOf(0f, 0f, 0f, 0f, 255f, 0f, 0f, 0f, 0f, 40f, 0f, 0f, 0f, 0f, 40f, 0.5f, 0f, 0f, 0f, 0f))
        )
    }

    /** The size of the picture at [uri] sets the content rect. */
    fun setSourceImageUri(uri: Uri) {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        sourceWidth = options.outWidth.coerceAtLeast(0)
        sourceHeight = options.outHeight.coerceAtLeast(0)
        invalidate()
    }

    /** Where the picture is shown in this view; null before its size and this view's size are known. */
    fun getContentRect(): RectF? {
        if (sourceWidth <= 0 || sourceHeight <= 0 || width <= 0 || height <= 0) return null
        val scale = minOf(width.toFloat() / sourceWidth, height.toFloat() / sourceHeight)
        val w = sourceWidth * scale
        val h = sourceHeight * scale
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        return RectF(left, top, left + w, top + h)
    }

    fun setMaskBitmap(bitmap: Bitmap?) {
        maskBitmap = bitmap
        blurBitmap = null
        updateBlur()
        startFadeIn(this)
    }

    fun setFeather(feather: Float) {
        if (this.feather == feather) return
        this.feather = feather
        updateBlur()
    }

    private fun updateBlur() {
        blurJob?.cancel()
        if (!isAttachedToWindow) return
        blurJob = lifecycleScope.launch {
            MaskBlurUpdateJob()
            invalidate()
        }
    }

    /** The blurred mask once its blur has finished. */
    suspend fun awaitBlurBitmap(): Bitmap? {
        blurJob?.join()
        return blurBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mask = blurBitmap ?: maskBitmap ?: return
        val rect = getContentRect() ?: return
        if (maskAlpha <= 0f) return
        maskPaint.alpha = (maskAlpha * 255).toInt()
        canvas.drawBitmap(mask, null, rect, maskPaint)
    }

    companion object {
        /** Fades the mask in, then pulses it once it is shown. */
        @JvmStatic
        fun startFadeIn(mask: SelectiveEditorMask) {
            mask.alphaAnimator?.cancel()
            mask.maskVisible = true
            mask.alphaAnimator = ValueAnimator.ofFloat(mask.maskAlpha, 1f).apply {
                duration = 300
                addUpdateListener(MaskAnimationListener(mask, 0))
                addListener(MaskAnimatorListener(mask, 1))
                start()
            }
        }

        @JvmStatic
        fun onFadeUpdate(mask: SelectiveEditorMask, animator: ValueAnimator) {
            mask.maskAlpha = animator.animatedValue as Float
            mask.invalidate()
        }

        /** The fade out that follows the fade in. */
        @JvmStatic
        fun onPulseUpdate(mask: SelectiveEditorMask, animator: ValueAnimator) {
            mask.maskAlpha = animator.animatedValue as Float
            if (mask.maskAlpha == 0f) mask.maskVisible = false
            mask.invalidate()
        }
    }
}
