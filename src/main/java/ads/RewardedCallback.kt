/*
 * Reports the outcome of a shown rewarded ad through callback, passing along the BooleanRef that
 * RewardListener sets on reward. Mode 0 belongs to RewardedManager and drops the ad and preloads
 * as soon as the ad is shown. Other modes belong to RewardedAdHolder and do this only after
 * dismissal.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref
import ui.loader.RewardedAdHolder

class  RewardedCallback(
    val rewardedAd: RewardedAd,
    val callback: (Any?) -> Any?,
    val rewardState: Ref.BooleanRef,val owner: Any?,val mode :Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                rewardedAd.fullScreenContentCallback = null // Clean up
                // Read at dismissal, so false means no reward was recorded before the ad was
                // closed.
                callback.invoke(rewardState.element) // Report whether the reward was earned
            }
            else -> {
                rewardedAd.fullScreenContentCallback = null // Clean up
                // The callback runs before the holder's ad is cleared and reloaded.
                callback.invoke(rewardState.element)
                val it = owner as RewardedAdHolder
                it.rewardedAd = null // Clear ad
                it.loadRewarded() // Preload next ad
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                rewardedAd.fullScreenContentCallback = null // Clean up
                callback.invoke(true)
            }
            else -> {
                rewardedAd.fullScreenContentCallback = null // Clean up
                callback.invoke(true)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {

                val it = owner  as RewardedManager
                it.rewardedAd = null // Clear ad
                it.loadRewarded() // Preload next ad
            }
            else -> {
                // Other modes do nothing here; their cleanup waits for dismissal.
                super.onAdShowedFullScreenContent()
            }
        }
    }
}
