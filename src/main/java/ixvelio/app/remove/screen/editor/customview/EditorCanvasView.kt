/*
 * Stacks the editor's layers inside a zoomable layout: a GPU-filtered canvas, an original-image
 * overlay, a mask, a graphic layer, a shimmer placeholder, a blink animation and a template
 * preview. init inflates and binds these layers, sets the minimum zoom to 1 and makes the start of
 * the blink animation cancel previewJob. setEditMode switches between free pan and zoom and a
 * reset state in which child views take clicks. The image setters keep the shimmer sized to the
 * current image. setPreviewImage also fits the graphic container to the image's aspect ratio, and
 * it compares the image against the uri remembered by setOriginalImage. Extensions in the
 * companion object load a template background off the main thread and give haptic feedback.
 */
package ixvelio.app.remove.screen.editor.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ShimmerLoadingView
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.customview.SnapZoomLayout
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewLayout
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import app.melvovan.BackgroundImageRepository
import editing.EditHelper
import imageutils.uriImage
import canvasbinding.EditorCanvasBinding
import canvasbinding.ShimmerLoadingBinding

class EditorCanvasView(
    context: Context,
    attrs: AttributeSet?,
) :
    SnapZoomLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * load() runs on the IO dispatcher. Because withContext returns to the caller's context
         * before showBackground runs, call this from a main-thread coroutine.
         */
        suspend fun EditorCanvasView.loadTemplateBackground(
            imageRepository: BackgroundImageRepository,
            template: Template,
        ) {
            val result: EditorMenuBackgroundItem = withContext(Dispatchers.IO) {
                TemplateBackgroundLoader(template, this@loadTemplateBackground, imageRepository).load()
            }
            viewBinding.templatePreview.showBackground(result)
        }

        /**
         * Tries the view's LONG_PRESS haptic first, ignoring the view's haptic setting. Only when
         * that reports failure does it fall back to a 100 ms one-shot on the system vibrator. Any
         * exception is swallowed, so a caller never sees a vibration error.
         */
        @JvmStatic
        fun EditorCanvasView.vibrate() {
            try {
                if (!performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING,
                    )
                ) {
                    val v = getVibrator()
                    if (v != null && v.hasVibrator()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            @Suppress("DEPRECATION")
                            v.vibrate(100L)
                        }
                    }
                }
            } catch (e: Exception) {
                // donothing
            }
        }
    }

    val viewBinding: EditorCanvasBinding
    /**
     * Declared nullable but always assigned the non-null shimmer in init, so the ?.apply blocks
     * below always run.
     */
    private val shimmerView: ShimmerLoadingView?
    private var previewJob: Job? = null

    /** The applied template's load into the template preview; a new template cancels it. */
    var templateJob: Job? = null
    /**
     * Width/height pair of the last preview image; written only by setPreviewImage.
     */
    private var imageSize: Pair<Int, Int>? = null
    /**
     * Remembered so that setPreviewImage can keep the original overlay visible when the preview is
     * the same uri.
     */
    private var originalImageUri: Uri? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_canvas_view, this)
        val blinkAnimationView = findRequiredView<LottieAnimationView>(R.id.blink_animation)
        val editorCanvas = findRequiredView<SnapGPUImageView>(R.id.editor_canvas)
        val graphicView = findRequiredView<EditorGraphicView>(R.id.graphic_view)
        val imOrigin = findRequiredView<ImageView>(R.id.im_origin)
        val mask = findRequiredView<ImageView>(R.id.mask)
        val shimmerLoading = findRequiredView<View>(R.id.shimmer_loading)
        // The shimmer lives inside the shimmer_loading layout, so it is looked up on that view
        // rather than on this one.
        val shimmer = shimmerLoading.findViewById<ShimmerLoadingView>(R.id.shimmer_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + shimmerLoading.resources.getResourceName(R.id.shimmer_view)
            )
        // The shimmer_loading view must be a FrameLayout, or this cast throws during construction.
        val shimmerBinding = ShimmerLoadingBinding(shimmerLoading as FrameLayout, shimmer)
        val templatePreview = findRequiredView<EditorPreviewView>(R.id.template_preview)
        val templatePreviewContainer = findRequiredView<ConstraintLayout>(R.id.template_preview_container)
        val templatePreviewLayout = findRequiredView<EditorPreviewLayout>(R.id.template_preview_layout)
        // The thumbnail only has to be present in the layout.
        findRequiredView<ShapeableImageView>(R.id.template_preview_thumbnail)
        viewBinding = EditorCanvasBinding(
            this,
            blinkAnimationView,
            editorCanvas,
            graphicView,
            imOrigin,
            mask,
            shimmerBinding,
            templatePreview,
            templatePreviewContainer,
            templatePreviewLayout,
        )

        // The view cannot be zoomed out below its fitted size.
        setMinZoom(1f)
        shimmerView = shimmer

        blinkAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                previewJob?.cancel()
            }
        })

        // The view starts outside edit mode, with children receiving clicks and template clicks
        // inside the preview turned off.
        this.setHasClickableChildren(true)
        templatePreview.setTemplateClickable(false)
    }

    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))


    fun setTemplatePreviewVisible(isVisible: Boolean) {
        viewBinding.templatePreviewContainer.setVisibility(if (isVisible) VISIBLE else GONE)
    }

    /**
     * Leaving edit mode first animates the zoom back to 1 and then turns every gesture off.
     * runCatching discards any exception from these calls, so a failure can leave the mode half
     * switched.
     */
    fun setEditMode(isEditMode: Boolean) {
        runCatching {
            if (isEditMode) {
                setHasClickableChildren(false)
                setZoomEnabled(true)
                setFlingEnabled(true)
                setScrollEnabled(true)
                setOneFingerScrollEnabled(true)
            } else {
                zoomTo(1f, true)
                setHasClickableChildren(true)
                setZoomEnabled(false)
                setFlingEnabled(false)
                setScrollEnabled(false)
                setOneFingerScrollEnabled(false)
            }
        }
    }

    /**
     * The returned pair is used as width then height. If uriImage gives null, the shimmer keeps
     * its previous size.
     */
    fun loadImageSize(uri: Uri) {
        val size = context.uriImage(uri) ?: return
        shimmerView?.apply {
            imageWidth = size.first
            imageHeight = size.second
            updateSize()
            refresh()
        }
    }

    val blinkAnimation: LottieAnimationView
        get() = viewBinding.blinkAnimation

    fun getSelectedText() = viewBinding.graphicView.getSelectedText()
    fun setGpuImageFilter(filter: GPUImageFilter?) {
        viewBinding.editorCanvas.setFilter(filter)
    }

    fun setGraphicListener(listener: GraphicEditListener) {
        viewBinding.graphicView.listener = listener
    }

    fun setImage(bitmap: Bitmap) {
        viewBinding.editorCanvas.setImage(bitmap)
        shimmerView?.apply {
            imageWidth = bitmap.width
            imageHeight = bitmap.height
            updateSize()
            refresh()
        }
    }

    /**
     * Setting a mask always hides the original overlay; a null bitmap clears the mask image.
     */
    fun setMaskBitmap(maskBitmap: Bitmap?) {
        viewBinding.mask.setImageBitmap(maskBitmap)
        setOriginalImageVisible(false)
    }

    fun setMaskVisible(isVisible: Boolean) {
        viewBinding.mask.setVisibility(if (isVisible) VISIBLE else GONE)
    }

    fun setOriginalImage(uri: Uri) {
        originalImageUri = uri
        viewBinding.imOrigin.load(uri)
        loadImageSize(uri)
    }

    fun setOriginalImageVisible(isVisible: Boolean) {
        viewBinding.imOrigin.setVisibility(if (isVisible) VISIBLE else GONE)
    }

    /**
     * Example: a 4000x3000 image gives an aspect ratio of about 1.333, which is applied to the
     * graphic container against this view's width and height at the time of the call.
     */
    fun setPreviewImage(uri: Uri) {
        viewBinding.editorCanvas.setImage(uri)
        // The overlay stays visible only when the preview is the same uri that was last passed to
        // setOriginalImage.
        if (originalImageUri != uri) {
            viewBinding.imOrigin.visibility = GONE
        }
        context
            .uriImage(uri)
            ?.also {
                val aspectRatio = it.first.toFloat() / it.second.toFloat()
                EditHelper.applyAspectRatioLayout(
                    viewBinding.graphicView.graphicContainer,
                    aspectRatio,
                    this.width,
                    this.height,
                    0f
                )
                imageSize = it
            }
        loadImageSize(uri)
    }

    /**
     * Both the preview and its container invoke the callback. The preview's own template clicks
     * are switched off again so that taps reach this listener.
     */
    fun setTemplateClickListener(callback: () -> Any?) {
        viewBinding.templatePreview.run {
            setOnClickListener {
                callback.invoke()
            }
            setTemplateClickable(false)
        }
        viewBinding.templatePreviewContainer.setOnClickListener {
            callback.invoke()
        }
    }

    /**
     * On API 31 and later the default vibrator comes from VibratorManager, and older versions use
     * the legacy service. The result is null if the service is missing or is not of the expected
     * type.
     */
    @Suppress("DEPRECATION")
    private fun getVibrator(): Vibrator? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            return manager?.defaultVibrator
        }

        return context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
}
