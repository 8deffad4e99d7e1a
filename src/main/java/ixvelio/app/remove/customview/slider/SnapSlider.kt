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

    /** Told each change with whether the user made it (the layer adjust menu). */
    val changeListeners = mutableListOf<(SnapSlider, Float, Boolean) -> Unit>()

    /** Told the end of each drag (the layer adjust menu). */
    val touchListeners = mutableListOf<(SnapSlider) -> Unit>()

    init {
        addOnChangeListener { _, value, fromUser ->
            onChangeListeners.forEach { it(value) }
            changeListeners.forEach { it(this, value, fromUser) }
        }
        addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit

            override fun onStopTrackingTouch(slider: Slider) = touchListeners.forEach { it(this@SnapSlider) }
        })
    }

    fun addOnSliderTouchListener(listener: OnSliderTouchListener) {
        addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = listener.onStartTrackingTouch(this@SnapSlider)

            override fun onStopTrackingTouch(slider: Slider) = listener.onStopTrackingTouch(this@SnapSlider)
        })
    }
}
