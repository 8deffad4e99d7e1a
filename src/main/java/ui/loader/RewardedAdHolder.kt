package ui.loader

import android.app.Activity
import android.content.Context
import ads.RewardListener
import ads.RewardedCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.jvm.internal.Ref

/**
 * The rewarded ad of free users (the video enhancer's FHD unlock): loaded ahead, shown on request;
 * after it closes the next one loads.
 */
class RewardedAdHolder(private val context: Context) {
    var rewardedAd: RewardedAd? = null
    private var loading = false

    fun loadRewarded() {
        if (loading || rewardedAd != null) return
        loading = true
        RewardedAd.load(context, "ca-app-pub-0000000000000000/4444444444", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                loading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // No fill: nothing to show until a later load succeeds.
                rewardedAd = null
                loading = false
            }
        })
    }

    /**
     * Shows the loaded ad; [callback] gets whether the reward was earned when it closes, or true
     * when it fails to show (RewardedCallback). Without a loaded ad the user is let through, as
     * the callers do when none can be shown.
     */
    fun show(activity: Activity, callback: (Boolean) -> Unit) {
        val ad = rewardedAd ?: run {
            callback(true)
            loadRewarded()
            return
        }
        val rewardState = Ref.BooleanRef()
        @Suppress("UNCHECKED_CAST")
        ad.fullScreenContentCallback = RewardedCallback(ad, callback as (Any?) -> Any?, rewardState, this, 1)
        ad.show(activity, RewardListener(rewardState, 1))
    }
}
