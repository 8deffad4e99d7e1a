package app.editor

import com.google.android.material.slider.Slider
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.screen.blurbg.BlurBgActivity

/**
 * Slider touch listener; kind selects the owner: 3 is ManualToolsView, which reports the brush
 * size with touchEnd = true when the drag ends.
 */
class EditorSliderListener(
    private val owner: Any,
    private val kind: Int
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        when (kind) {
            // BlurBgActivity: the strength before the drag is a step of the history.
            4 -> (owner as BlurBgActivity).viewModel.startIntensityChange()
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        when (kind) {
            3 -> (owner as ManualToolsView).onBrushSizeChanged?.invoke(slider.value, true)
        }
    }
}
