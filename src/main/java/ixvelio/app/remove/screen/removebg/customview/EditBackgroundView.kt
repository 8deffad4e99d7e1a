package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import app.actions.ViewGestureListener
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import transform.TransformInfo

/**
 * The edit-background preview: the chosen background (a colour at its opacity, or a photo at its
 * blur) under the cut-out, which can be dragged.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val objectLayerView = SnapLayerImageView(context, null)
    private var picture: Bitmap? = null
    private var viewModel: EditBackgroundViewModel? = null
    private var shownPhoto: String? = null

    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(objectLayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A tap beside the cut-out hides its frame, a tap on it shows the frame (ViewGestureListener 0 and 1).
        val backgroundTaps = GestureDetector(context, ViewGestureListener(this, 0))
        setOnTouchListener { _, event -> backgroundTaps.onTouchEvent(event); true }
        val layerTaps = GestureDetector(context, ViewGestureListener(objectLayerView, 1))
        objectLayerView.imageView.setOnTouchListener { _, event -> layerTaps.onTouchEvent(event) }
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> fitPicture() }
    }

    fun getObjectLayerView(): SnapLayerImageView = objectLayerView

    /** The cut-out's picture keeps its shape and fills this view's width or height. */
    private fun fitPicture() {
        val bitmap = picture ?: return
        if (width == 0 || height == 0 || bitmap.width == 0 || bitmap.height == 0) return
        val fit = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val params = objectLayerView.imageView.layoutParams
        val w = (bitmap.width * fit).toInt()
        val h = (bitmap.height * fit).toInt()
        if (params.width != w || params.height != h) {
            params.width = w
            params.height = h
            objectLayerView.imageView.post { objectLayerView.imageView.layoutParams = params }
        }
    }

    /** Shows the cut-out; [zoom] is its scale in the view. */
    fun loadBitmap(bitmap: Bitmap, zoom: Float) {
        showPicture(bitmap)
        objectLayerView.scaleX = zoom
        objectLayerView.scaleY = zoom
    }

    /** The screen's view model (the cut-out's moves reach it through the fragment's layer listener). */
    fun setViewModel(viewModel: EditBackgroundViewModel) {
        this.viewModel = viewModel
    }

    /** Shows the cut-out as it is. */
    fun setInitialImageBitmap(bitmap: Bitmap) = showPicture(bitmap)

    private fun showPicture(bitmap: Bitmap) {
        picture = bitmap
        objectLayerView.imageView.setImageBitmap(bitmap)
        fitPicture()
    }

    /** A colour background: [color] (#RRGGBB) at [opacity] percent. */
    fun setColorBackground(color: String, opacity: Float) {
        shownPhoto = null
        backgroundView.setImageDrawable(null)
        backgroundView.setRenderEffect(null)
        val argb = Color.parseColor(color)
        backgroundView.setBackgroundColor(Color.argb((opacity / 100f * Color.alpha(argb)).toInt(), Color.red(argb), Color.green(argb), Color.blue(argb)))
    }

    /** A photo background: the picture at [url], blurred by [blur] percent and placed by [transform]. */
    fun setImageBackground(url: String, blur: Float, transform: TransformInfo) {
        backgroundView.setBackgroundColor(Color.TRANSPARENT)
        if (shownPhoto != url) {
            shownPhoto = url
            backgroundView.load(url)
        }
        val radius = blur / 100f * 25f
        backgroundView.setRenderEffect(if (radius > 0f) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null)
        backgroundView.placeBy(transform)
    }

    private fun android.view.View.placeBy(transform: TransformInfo) {
        rotation = transform.rotation
        scaleX = transform.scale
        scaleY = transform.scale
        translationX = transform.translateX
        translationY = transform.translateY
    }
}
