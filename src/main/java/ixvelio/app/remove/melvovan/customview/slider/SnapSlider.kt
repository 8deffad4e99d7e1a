package ixvelio.app.remove.melvovan.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The layer adjust menu's slider: its [changeListeners] get each change with whether the user made
 * it, its [touchListeners] the end of each drag.
 */
class SnapSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    val changeListeners = mutableListOf<(SnapSlider, Float, Boolean) -> Unit>()
    val touchListeners = mutableListOf<(SnapSlider) -> Unit>()

    init {
        addOnChangeListener { _, value, fromUser -> changeListeners.forEach { it(this, value, fromUser) } }
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit
            override fun onStopTrackingTouch(slider: Slider) = touchListeners.forEach { it(this@SnapSlider) }
        })
    }
}
