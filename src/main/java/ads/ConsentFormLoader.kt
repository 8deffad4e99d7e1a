package ads

import android.content.Context
import ui.loader.AdManager

/**
 * The passport home's ads (HomeDisposeCoroutine): each is asked for only while consent allows ads
 * (ConsentManager); then the interstitial loads and the ads load ahead.
 */
class ConsentFormLoader(context: Context, adManager: AdManager) {
    private val consentManager = ConsentManager(context)
    @JvmField val interstitialManagerLazy = lazy { InterstitialManager(context) }
    @JvmField val adPreloaderLazy = lazy { AdPreloader(adManager) }

    fun canRequestAds(): Boolean = consentManager.canLoadAds()
}

/** Loads the app's rewarded ad ahead of its use (the ads stand-in fills none). */
class AdPreloader(private val adManager: AdManager) {
    fun preload() = adManager.rewardedAd.loadRewarded()
}
