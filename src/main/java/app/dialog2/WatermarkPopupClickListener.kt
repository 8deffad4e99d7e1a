/*
 * Handles the three clicks of RemoveWatermarkBottomSheet by the type given at construction,
 * logging an analytics event for each. Type 0 only closes the sheet, and type 1 opens the
 * IntentHelper screen and then closes it. Other types go through AdManager.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import premium.IntentHelper
import ui.loader.AdManager
import ui.loader.BillingFlow

class WatermarkPopupClickListener(
    val sheet: RemoveWatermarkBottomSheet,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Allows dismissal after the state was saved, so a late click does not throw.
                sheet.dismissAllowingStateLoss()
                Firebase.analytics.logEvent(
                    "LOGO_REMOVE_POPUP_CLICK_CLOSE",
                    Bundle()
                )
            }

            1 -> {
                sheet.startActivity(
                    IntentHelper.createIntent(
                        sheet.requireContext(),
                        "remove_watermark_popup"
                    )
                )
                Firebase.analytics.logEvent(
                    "LOGO_REMOVE_POPUPCLICK_PRO",
                    Bundle()
                )
                sheet.dismissAllowingStateLoss()
            }

            else -> {
                Firebase.analytics.logEvent(
                    "LOGO_REMOVE_POPUPCLICK_ADS",
                    Bundle()
                )
                val adManager = sheet.getViewModel() as AdManager
                val activity = sheet.requireActivity()
                val callback = WatermarkSheetCallback(sheet, 1)
                // When needsPaywall is true, the billing flow runs and receives the callback;
                // otherwise the callback runs at once with true, which type 1 ignores.
                if (adManager.needsPaywall()) {
                    (adManager.billingFlow.value as BillingFlow).launch(activity, callback)
                } else {
                    callback.invoke(true)
                }
            }
        }
    }
}
