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
    /** The remove-background home's names for the interstitial and its native ad (RemoveBgCleanupJob). */
    @JvmField val interstitialManager = interstitialManagerLazy
    @JvmField val nativeAdManager = lazy { NativeAdManager() }

    fun canRequestAds(): Boolean = consentManager.canLoadAds()

    fun isReady(): Boolean = canRequestAds()
}

/** Stand-in for the native ad's loader: the ads stand-in fills none, so load asks for nothing. */
class NativeAdManager {
    fun load() {}
}

/** Loads the app's rewarded ad ahead of its use (the ads stand-in fills none). */
class AdPreloader(private val adManager: AdManager) {
    fun preload() = adManager.rewardedAd.loadRewarded()
}
