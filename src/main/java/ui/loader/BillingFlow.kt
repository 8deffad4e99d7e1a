package ui.loader

import android.app.Activity
import android.content.Context
import ads.InterstitialCallback
import callbacks.AdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The ad a free user watches to remove the watermark once (the remove-watermark sheet's "watch an
 * ad"): an interstitial, loaded ahead and shown on launch.
 */
class BillingFlow(private val context: Context) {
    var interstitialAd: InterstitialAd? = null
    var loading = false

    fun loadInterstitial() {
        if (loading || interstitialAd != null) return
        loading = true
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/3333333333", AdRequest.Builder().build(), AdLoadListener(this, 1))
    }

    /**
     * Shows the loaded ad and reports true once it is dismissed, false when it fails to show. With
     * no ad loaded (still loading, or no fill) it reports false at once and loads the next one.
     */
    fun launch(activity: Activity, onResult: (Boolean) -> Unit) {
        val ad = interstitialAd
        if (loading || ad == null) {
            onResult(false)
            loadInterstitial()
            return
        }
        @Suppress("UNCHECKED_CAST")
        ad.fullScreenContentCallback = InterstitialCallback(ad, onResult as (Any?) -> Any?, this, 1)
        ad.show(activity)
    }
}
