package callbacks

import ads.InterstitialManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ui.loader.BillingFlow

/**
 * An interstitial load's outcome for its owner: mode 2 InterstitialManager, any other mode
 * BillingFlow. A loaded ad is kept for the next show; a failed load (no fill) leaves none, and
 * either way the owner may load again.
 */
class AdLoadListener(private val owner: Any, private val mode: Int) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            2 -> (owner as InterstitialManager).apply {
                interstitialAd = ad
                loading = false
            }
            else -> (owner as BillingFlow).apply {
                interstitialAd = ad
                loading = false
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (mode) {
            2 -> (owner as InterstitialManager).apply {
                interstitialAd = null
                loading = false
            }
            else -> (owner as BillingFlow).apply {
                interstitialAd = null
                loading = false
            }
        }
    }
}
