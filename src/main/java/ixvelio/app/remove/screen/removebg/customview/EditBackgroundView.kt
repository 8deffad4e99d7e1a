package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import kotlinx.coroutines.flow.update
import transform.TransformInfo

/**
 * The edit-background preview: the chosen background (a colour at its opacity, or a photo at its
 * blur) under the cut-out, which can be dragged.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val objectLayerView = ObjectLayerView(context)
    private var viewModel: EditBackgroundViewModel? = null
    private var shownPhoto: String? = null

    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(objectLayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getObjectLayerView(): ObjectLayerView = objectLayerView

    /** Shows the cut-out; [zoom] is its scale in the view. */
    fun loadBitmap(bitmap: Bitmap, zoom: Float) {
        objectLayerView.setImageBitmap(bitmap)
        objectLayerView.scaleX = zoom
        objectLayerView.scaleY = zoom
    }

    /** The cut-out's moves are written back to [viewModel]'s state. */
    fun setViewModel(viewModel: EditBackgroundViewModel) {
        this.viewModel = viewModel
    }

    /** Shows the cut-out as it is. */
    fun setInitialImageBitmap(bitmap: Bitmap) {
        objectLayerView.setImageBitmap(bitmap)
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

    /** The cut-out's layer: a drag moves it, and its end stores the move and calls the listener. */
    inner class ObjectLayerView(context: Context) : AppCompatImageView(context) {
        private var listener: (() -> Unit)? = null
        private var lastX = 0f
        private var lastY = 0f

        fun setListener(listener: () -> Unit) {
            this.listener = listener
        }

        /** Places the cut-out as [transform] says (its last move, or one undone or redone). */
        fun setTransformInfo(transform: TransformInfo) = placeBy(transform)

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    translationX += event.rawX - lastX
                    translationY += event.rawY - lastY
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    val info = TransformInfo(rotation, scaleX, translationX, translationY, width.toFloat(), height.toFloat())
                    viewModel?.uiState?.update { it.copy(transform = info) }
                    listener?.invoke()
                }
            }
            return true
        }
    }
}
