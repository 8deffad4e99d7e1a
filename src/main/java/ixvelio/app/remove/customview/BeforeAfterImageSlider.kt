package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import coil.load
import java.io.File
import listeners.ImageItemListener

/**
 * Before/after comparison of two pictures in a zoomable frame: the "before" picture shows left of
 * the divider, the "after" picture right of it; the seek bar moves the divider.
 */
class BeforeAfterImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var listener: ImageItemListener? = null

    /** Set when what is compared changes: the next "after" picture shows unzoomed. */
    var resetZoom = false

    private val zoomLayout = SnapZoomLayout(context)
    private val beforeView = ImageView(context)
    private val afterView = ImageView(context)
    private val seekBar = SeekBar(context)

    private val frame = FrameLayout(context)

    init {
        frame.addView(beforeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        frame.addView(afterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        zoomLayout.addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        zoomLayout.setMinZoom(1f)
        zoomLayout.setMaxZoom(4f)
        addView(zoomLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        seekBar.max = 100
        seekBar.progress = 50
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) = clipAfter()
            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setBackgroundColor(Color.BLACK)
    }

    fun setBeforeImage(path: String) {
        beforeView.load(File(path))
    }

    fun setAfterImage(path: String) {
        if (resetZoom) {
            zoomLayout.zoomTo(1f, false)
            resetZoom = false
        }
        afterView.load(File(path))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The zoomed frame takes the slider's size (ZoomLayout gives a match_parent child none).
        // It is set before the children are measured: set once the slider is laid out, it waited
        // for a layout pass that might never come, and the pictures never loaded.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        if (frame.layoutParams.width != w || frame.layoutParams.height != h) frame.layoutParams = LayoutParams(w, h)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipAfter()
    }

    /** The "after" picture shows from the divider (the seek bar's share of the width) rightwards. */
    private fun clipAfter() {
        afterView.clipBounds = Rect(width * seekBar.progress / seekBar.max, 0, width, height)
    }
}
