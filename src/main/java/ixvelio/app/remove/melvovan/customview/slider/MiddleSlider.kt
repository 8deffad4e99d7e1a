package ixvelio.app.remove.melvovan.customview.slider

import android.util.AttributeSet
import android.content.Context
import com.google.android.material.slider.Slider

/** A slider from a negative to a positive end around 0; its listeners get each change with whether the user made it. */
class MiddleSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    val listeners = mutableListOf<(MiddleSlider, Float, Boolean) -> Unit>()

    init {
        addOnChangeListener { _, value, fromUser -> listeners.forEach { it(this, value, fromUser) } }
    }
}
