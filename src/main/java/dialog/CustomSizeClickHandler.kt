/*
 * Handles the custom size dialog's buttons by kind. Kind 0 dismisses and logs the prefix plus
 * "_CLICK_CANCEL". Any other kind dismisses, reads a width and height, returns them as an
 * AspectRatio under "data" with result key "CustomSizeDialogFragment", and logs "_CLICK_APPLY".
 * Both events carry an empty Bundle.
 */
package dialog

import analytics.AnalyticsHolder
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import results.IntentFactory.setResult
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class CustomSizeClickHandler(
    private val dialog: CustomSizeDialogFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                dialog.dismissAllowingStateLoss()
                val eventName = dialog.viewModel.eventPrefix() + "_CLICK_CANCEL"
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent(eventName, bundle)
            }
            else -> {
                dialog.dismissAllowingStateLoss()
                // The width comes from binding.fifth and the height from binding.first, both
                // parsed with toInt after the dialog is dismissed.
                val width = (dialog.binding.fifth as EditText).text.toString().toInt()
                val height = (dialog.binding.first as EditText).text.toString().toInt()
                setResult(bundleOf("data" to AspectRatio(width = width, height = height)), "CustomSizeDialogFragment", dialog)
                val eventName = dialog.viewModel.eventPrefix() + "_CLICK_APPLY"
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent(eventName, bundle)
            }
        }
    }
}
