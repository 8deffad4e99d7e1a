package ui.loader

import android.app.Activity

/**
 * The rewarded ad that earns a one-time reward (no ad network is served here: no fill).
 */
class BillingFlow {
    /** Shows the rewarded ad and reports whether it was watched; with no fill it reports false at once. */
    fun launch(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
