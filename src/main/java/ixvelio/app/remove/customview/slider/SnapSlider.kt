package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The editors' adjustment slider (a Material Slider). [originValue] is the value its track starts
 * from: the adjustment's default, where the picture is left as it is.
 */
class SnapSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Slider(context, attrs) {

    /** Drag start and end, with this slider as the view. */
    interface OnSliderTouchListener {
        fun onStartTrackingTouch(view: SnapSlider)
        fun onStopTrackingTouch(view: SnapSlider)
    }

    var originValue: Float = 0f

    /** Told each new value (the text input's letter spacing). */
    val onChangeListeners = mutableListOf<(Float) -> Unit>()

    init {
        addOnChangeListener { _, value, _ -> onChangeListeners.forEach { it(value) } }
    }

    fun addOnSliderTouchListener(listener: OnSliderTouchListener) {
        addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = listener.onStartTrackingTouch(this@SnapSlider)

            override fun onStopTrackingTouch(slider: Slider) = listener.onStopTrackingTouch(this@SnapSlider)
        })
    }
}
