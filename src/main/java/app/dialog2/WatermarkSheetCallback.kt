/*
 * Does work for RemoveWatermarkBottomSheet, chosen by type. Type 0 takes a laid-out View and opens
 * the Material sheet fully, using the view's measured height as the peek height. Other types
 * report KEY_REMOVE_ONCE = true under "RemoveWaterMarkBottomSheet", set the AppUtils watermark
 * flag and close the sheet.
 */
package app.dialog2

import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.watermark2.AppUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WatermarkSheetCallback(
    val sheet: RemoveWatermarkBottomSheet,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                val view = p0 as View
                val dialog = sheet.dialog
                if (dialog != null) {
                    // design_bottom_sheet is the Material container holding the content; if the
                    // dialog or this container is missing, nothing changes.
                    val container = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (container != null) {
                        BottomSheetBehavior.from(container).apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            peekHeight = view.measuredHeight
                        }
                    }
                }
            }
            else -> {
                val result = bundleOf("KEY_REMOVE_ONCE" to true)
                sheet.setFragmentResult("RemoveWaterMarkBottomSheet", result)
                AppUtils.setWatermarkDisabledByAds(true)
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
