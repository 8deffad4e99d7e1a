package app.dialog2

import android.view.View
import android.widget.FrameLayout
import app.common.IntentFactory
import app.watermark2.AppUtils
import com.android.billingclient.api.q_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.R

/**
 * type 0 expects the sheet's content View and expands the sheet to fit it. Any other type sends
 * the remove-once result, disables the watermark through AppUtils and closes the sheet.
 */
class WatermarkSheetCallback(
    val sheet: RemoveWatermarkBottomSheet,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                val view = p0 as View
                val dialog = sheet.dialog
                // Nothing changes if the dialog or its bottom sheet container is absent.
                if (dialog != null) {
                    val container = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (container != null) {
                        BottomSheetBehavior.from(container).apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            // The peek height equals the content's measured height, so the
                            // collapsed sheet still shows all of it.
                            peekHeight = view.measuredHeight
                        }
                    }
                }
            }
            else -> {
                val result = q_2.e(arrayOf("KEY_REMOVE_ONCE" to true))
                // The result is sent before dismissal, keyed "RemoveWaterMarkBottomSheet".
                IntentFactory.setFragmentResult(result, "RemoveWaterMarkBottomSheet", sheet)
                AppUtils.setWatermarkDisabledByAds(true)
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
