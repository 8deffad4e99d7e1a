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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import ixvelio.app.remove.screen.removebg.editbackground.ColorBackground
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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

    /** Follows [viewModel]'s state: the background shown, and the cut-out's moves written back to it. */
    fun setViewModel(viewModel: EditBackgroundViewModel) {
        if (this.viewModel === viewModel) return
        this.viewModel = viewModel
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { viewModel.uiState.collect { render(it) } }
    }

    private fun render(state: EditBackgroundState) {
        val (type, value) = state.background ?: run {
            backgroundView.setImageDrawable(null)
            shownPhoto = null
            return
        }
        if (type is ColorBackground) {
            shownPhoto = null
            backgroundView.setImageDrawable(null)
            val color = Color.parseColor(value)
            backgroundView.setBackgroundColor(Color.argb((state.colorOpacity / 100f * Color.alpha(color)).toInt(), Color.red(color), Color.green(color), Color.blue(color)))
        } else {
            backgroundView.setBackgroundColor(Color.TRANSPARENT)
            if (shownPhoto != value) {
                shownPhoto = value
                backgroundView.load(value)
            }
            val radius = state.strength / 100f * 25f
            backgroundView.setRenderEffect(if (radius > 0f) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null)
        }
    }

    /** The cut-out's layer: a drag moves it, and its end stores the move and calls the listener. */
    inner class ObjectLayerView(context: Context) : AppCompatImageView(context) {
        private var listener: (() -> Unit)? = null
        private var lastX = 0f
        private var lastY = 0f

        fun setListener(listener: () -> Unit) {
            this.listener = listener
        }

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
