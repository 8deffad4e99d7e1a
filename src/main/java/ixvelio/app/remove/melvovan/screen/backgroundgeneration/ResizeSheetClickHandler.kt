/*
 * The click callback for the resize bottom sheet, chosen by index. Index 0 expects a View and just
 * closes the sheet. Any other index expects the tapped Template, logs an analytics event and
 * closes the sheet.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import navigation.IntentFactory
import ixvelio.app.remove.melvovan.data.template.Template

class ResizeSheetClickHandler(
    val sheet: ResizeBackgroundGenerationBottomSheet,
    val index: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (index) {
            0 -> {
                it as View
                sheet.dismiss()
            }

            else -> {
                // The argument is cast without a check, so a wrong type throws ClassCastException.
                val template = it as Template
                // The original-size entry only logs. Other templates also send their aspect ratio
                // under "data" as a fragment result for the listener registered with this request
                // key.
                if (template.id == "Template_Original_Id") {
                    val bundle = Bundle()
                    AnalyticsHolder.getInstance().logEvent("SNAP_BG_RESIZE_CLICK_ORG", bundle)
                } else {
                    val templateSize = template.getName(sheet.requireContext())
                    val bundle = bundleOf(
                        "template_size" to templateSize
                    )
                    AnalyticsHolder.getInstance().logEvent(
                        "SNAP_BG_BACKGROUND_GENERATION_CLICK_SIZE_TEMPLATE",
                        bundle
                    )
                    IntentFactory.sendFragmentResult(
                        bundleOf("data" to template.aspectRatio),
                        "ResizeBackgroundGenerationBottomSheetFragment",
                        sheet
                    )
                }
                sheet.dismiss()
            }
        }
    }
}
