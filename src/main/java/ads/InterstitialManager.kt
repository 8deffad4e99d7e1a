/*
 * Loads and shows one interstitial at a time. loadInterstitial refuses overlapping requests, and
 * showInterstitial gives the ad an InterstitialCallback that clears interstitialAd and starts the
 * next load once the ad is shown.
 */
package ads

import android.app.Activity
import android.content.Context
import callbacks.AdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialManager(val context: Context) {
    var interstitialAd: InterstitialAd? = null
    var loading = false

    fun loadInterstitial() {
        if (loading || interstitialAd != null) return
        loading = true
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            context,
            "ca-app-pub-0000000000000000/2222222222",
            AdRequest.Builder().build(),
            AdLoadListener(this, 2)
        )
    }

    fun showInterstitial(activity: Activity, callback: (Any?) -> Any?) {
        // While a request is in flight, or no ad is ready, the caller gets false at once instead
        // of waiting; the no-ad case also starts a load.
        if (loading) { callback.invoke(false); return }
        val ad = interstitialAd ?: run {
            callback.invoke(false)
            loadInterstitial()
            return
        }
        ad.fullScreenContentCallback = InterstitialCallback(ad, callback,this,0)
        ad.show(activity)
    }
}
