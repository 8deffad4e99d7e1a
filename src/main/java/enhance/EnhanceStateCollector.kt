package enhance

import android.view.View
import androidx.core.view.isVisible
import app.enhance.ui.TutorialViewInflateListener
import app.watermark2.AppUtils
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the enhance screen's state: the progress overlay while the picture is enhanced, then the
 * result on the "after" side; the tutorial comes with the first result until its model step has
 * been shown.
 */
class EnhanceStateCollector(val activity: EnhanceImageActivity) : FlowCollector<EnhanceState> {
    override suspend fun emit(value: EnhanceState) {
        val binding = activity.binding
        binding.overlayView.isVisible = value is EnhanceState.Loading
        when (value) {
            is EnhanceState.Loading -> binding.retryButton.visibility = View.GONE
            is EnhanceState.Result -> {
                binding.beforeAfterSlider.setAfterImage(value.path)
                if (activity.tutorialBinding == null &&
                    !AppUtils.getBoolean(activity, "SHOWN_ENHANCE_MODELS_TUTORIAL", false)
                ) {
                    binding.tutorialStub.setOnInflateListener(TutorialViewInflateListener(activity))
                    binding.tutorialStub.inflate()
                }
            }
            else -> {}
        }
    }
}
