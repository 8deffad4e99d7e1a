package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import ui.loader.BillingFlow

/**
 * Mode 0 belongs to InterstitialManager; any other mode belongs to BillingFlow. owner must match
 * the mode, or onAdShowedFullScreenContent throws on the cast.
 */
class InterstitialCallback(
    val ad: InterstitialAd,
    val callback: ((Any?) -> Any?)?,
    val owner: Any?,
    val mode: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                // Both modes act the same here: detach this callback, then report true for
                // dismissed and false for failed to show.
                ad.fullScreenContentCallback = null // Clean up
                callback?.invoke(true) // Signal completion
            }
            else -> {  // BillingFlow branch
                ad.fullScreenContentCallback = null // Clean up
                callback?.invoke(true) // Signal completion
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                ad.fullScreenContentCallback = null // Clean up
                callback?.invoke(false) // Signal failure
            }
            else -> {  // BillingFlow branch
                ad.fullScreenContentCallback = null // Clean up
                callback?.invoke(false) // Signal failure
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                val it = owner as InterstitialManager
                // A shown interstitial cannot be shown again, so drop it. This lets
                // loadInterstitial pass its null check and fetch the next ad while this one is on
                // screen.
                it.interstitialAd = null // Clear ad
                it.loadInterstitial() // Preload next ad
            }
            else -> {  // BillingFlow branch
                val it = owner as BillingFlow
                it.interstitialAd = null // Clear ad
                it.loadInterstitial() // Preload next ad
            }
        }
    }
}
