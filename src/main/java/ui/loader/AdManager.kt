package ui.loader

import android.app.Activity
import android.content.Context
import ads.ConsentManager
import app.watermark2.AppUtils
import app.config2.RemoteConfigManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Ads for free users: set up once from the splash, shown from the cache.
 */
class AdManager(
    private val context: Context,
    private val consentManager: ConsentManager,
    val cacheService: CacheService,
    private val consentStore: ConsentStore,
    private val appContextHolder: AppContextHolder
) {
    /** Connections of the three ad loaders; dropped when the splash sets ads up again. */
    val billingFlow1 = lazy { LoaderConnection() }
    val billingFlow2 = lazy { LoaderConnection() }
    val billingFlow3 = lazy { LoaderConnection() }

    val imageCache: CacheService get() = cacheService

    private var initialized = false

    /** Whether initAds has set ads up (the cut-out editor collects it: ProcessingStateObserver). */
    val isAdsInitialized = MutableStateFlow(false)

    class LoaderConnection {
        var connected = true
            private set

        fun disconnect() {
            connected = false
        }
    }

    /** Sets ads up once, when consent allows them, and loads the rewarded ads ahead. */
    fun initAds(activity: Activity) {
        if (!initialized && consentStore.canLoadAds()) {
            initialized = true
            isAdsInitialized.value = true
            rewardedAd.loadRewarded()
            billingFlow.value.loadInterstitial()
        }
    }

    /** Ads run for free users while admob is enabled, consent allows them and nothing disabled them. */
    fun isEnabled(): Boolean =
        enabled && initialized && RemoteConfigManager.isAdmobEnabled && !AppUtils.isPremiumUser()

    /** The ad of the remove-watermark sheet. */
    val billingFlow = lazy { BillingFlow(context) }

    /** The rewarded ad of the video enhancer's FHD unlock. */
    val rewardedAd = RewardedAdHolder(context)

    /** Whether a loaded rewarded ad waits to be shown to a free user (the video enhancer's FHD unlock). */
    fun canShowRewardedAd(): Boolean = isEnabled() && rewardedAd.rewardedAd != null

    /** Whether the rewarded ad has to be watched first (ads run for this user). */
    fun needsPaywall(): Boolean = isEnabled()

    /** Whether a loaded interstitial waits to be shown to a free user. */
    fun isAdReady(): Boolean = isEnabled() && cacheService.hasInterstitial()

    /** The tools' name for show. */
    fun showAd(activity: Activity, onDone: () -> Unit) = show(activity, onDone)

    /** Shows a loaded interstitial to free users, then runs onDone (at once when none is shown). */
    fun show(activity: Activity, onDone: () -> Unit) {
        if (isEnabled()) cacheService.showInterstitial(activity)
        onDone()
    }

    companion object {
        private var enabled = true

        /** Whether coming back to the app may show the app-open ad; screens that leave for the system turn it off. */
        @JvmStatic
        var resumeEnabled = true

        @JvmStatic
        fun disable() {
            enabled = false
        }
    }
}
