package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The applied filter's intensity (0 to 100): every user change is reported as it happens, and
 * the value is committed when the drag ends.
 */
class FilterIntensityView(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {

    /** A user change of the intensity. */
    fun interface OnIntensityChangeListener {
        fun onIntensityChanged(intensity: Float)
    }

    /** The intensity the user let go at. */
    fun interface OnIntensityCommitListener {
        fun onIntensityCommitted(intensity: Float)
    }

    private var changeListener: OnIntensityChangeListener? = null
    private var commitListener: OnIntensityCommitListener? = null

    init {
        addOnChangeListener { _, value, fromUser ->
            if (fromUser) changeListener?.onIntensityChanged(value)
        }
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit

            override fun onStopTrackingTouch(slider: Slider) {
                commitListener?.onIntensityCommitted(slider.value)
            }
        })
    }

    fun setOnIntensityChangeListener(listener: OnIntensityChangeListener) {
        changeListener = listener
    }

    fun setOnIntensityCommitListener(listener: OnIntensityCommitListener) {
        commitListener = listener
    }
}
