package app.editor

import com.google.android.material.slider.Slider
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.screen.blurbg.BlurBgActivity

/**
 * Slider value listener; kind selects the owner: 5 is ManualToolsView, which reports each value
 * of a drag with touchEnd = false.
 */
class SliderChangeListener(
    private val owner: Any,
    private val kind: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            5 -> (owner as ManualToolsView).onBrushSizeChanged?.invoke(value, false)
            // BlurBgActivity: the blur's strength follows the user's drag.
            6 -> if (fromUser) (owner as BlurBgActivity).viewModel.updateIntensity(value)
        }
    }
}
