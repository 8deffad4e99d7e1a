/*
 * Hosts an image layer inflated from a layout, together with a boundary frame whose TouchListener
 * is given the rotate and resize icons as its handles. Touch and click events are forwarded to the
 * optional SnapLayerListener and are dropped when none is set. Transforms are written to the image
 * and the frame together so the frame stays over the image, and they are read back from the image
 * alone.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.SnapLayerImageViewBinding
import app.ui.helpers.AbstractBarcodeEncoder
import ixvelio.app.remove.R
import transform.SnapLayerListener
import transform.TouchListener
import transform.TransformInfo

class SnapLayerImageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Receives transform, mask and click events; while it is null those events are ignored.
     */
    var listener: SnapLayerListener? = null

    private val binding: SnapLayerImageViewBinding

    /**
     * The same FrameLayout the binding holds as its container, used for touch handling, visibility
     * and transforms.
     */
    private val boundaryContainer: FrameLayout

    /** The frame with the rotate and resize handles, shown while the layer is selected. */
    val boundaryView: View get() = boundaryContainer

    val imageView
        get() = binding.image

    /**
     * Reads rotation, scaleX and translation from the image; returns null when all four sit at
     * identity (0, 1, 0, 0), otherwise a TransformInfo that also carries the image's current width
     * and height. scaleY is not read.
     */
    val transformInfo
        get() = imageView.let { imageView ->
            val width = imageView.width.toFloat()
            val height = imageView.height.toFloat()
            val rotation = imageView.rotation
            val scale = imageView.scaleX
            val tx = imageView.translationX
            val ty = imageView.translationY
            if (rotation == 0f && scale == 1f && tx == 0f && ty == 0f) {
                null
            } else {
                TransformInfo(rotation, scale, tx, ty, width, height)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.snap_layer_image_view, this)

        // Fails when a required child of the inflated layout is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each required child is looked up by id, and a missing one throws at once.
        val container = ViewBindings.findChildViewById<FrameLayout>(this, R.id.boundaryContainer) ?: missingView(R.id.boundaryContainer)
        val icResize = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_resize) ?: missingView(R.id.ic_resize)
        val icRotate = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_rotate) ?: missingView(R.id.ic_rotate)
        val image = ViewBindings.findChildViewById<ImageView>(this, R.id.image) ?: missingView(R.id.image)
        val imageContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.imageContainer) ?: missingView(R.id.imageContainer)
        // view_bounding is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<SnapBoundaryView>(this, R.id.view_bounding) ?: missingView(R.id.view_bounding)

        binding = SnapLayerImageViewBinding(this, container, icResize, icRotate, image, imageContainer)
        boundaryContainer = container

        // Translation reports onLayerTransformed, selection toggles the frame through
        // setBoundaryVisible, and mask updates go to updateMaskState.
        boundaryContainer.setOnTouchListener(
            TouchListener(
                context = context,
                translationListener = {
                    listener?.onLayerTransformed()
                },
                rotationHandler = icRotate,
                scaleHandler = icResize,
                selectListener = ::setBoundaryVisible,
                updateMaskState = {
                    listener?.updateMaskState()
                },
            )
        )

        binding.image.setOnClickListener {
            listener?.onLayerClicked()
        }
    }

    /**
     * Applies the same info to the image and the frame so the frame keeps covering the image; a
     * rotation of 30 turns both.
     */
    fun setTransformInfo(info: TransformInfo) {
        AbstractBarcodeEncoder.applyTransformInfo(binding.image, info)
        AbstractBarcodeEncoder.applyTransformInfo(boundaryContainer, info)
    }

    fun setBoundaryVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden frame takes no layout space.
        boundaryContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
