/*
 * Holds the splash screen's state on top of SubscriptionViewModel and hands the whole sequence to
 * SplashFlow through prepare. SplashFlow writes isLoading and navigationEvent, and progress and
 * navigation are derived from them for the UI. showSplashAds uses a configured percentage to
 * decide whether a splash ad is attempted, and whether it is an interstitial or an app-open ad.
 */
package app.splash

import android.content.Context
import android.content.Intent
import app.config2.ApiClient
import app.config2.ApiService
import app.config2.AuthRepository
import app.config2.ImagePreloader
import app.config2.RemoteConfigManager
import app.auth.ApiService as AuthApiService
import app.storage.Concatenator
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.random.Random
import kotlin.random.nextInt
import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import ui.loader.AdManager
import app.editor.core.SubscriptionViewModel

class SplashViewModel(
    apiClient: ApiClient,
    private val subscriptionRepository: ApiService,
    context: Context,
    authService: AuthApiService,
    val imagePreloader: ImagePreloader,
    val adManager: AdManager,
    val userRepository: AuthRepository
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, authService) {

    val isLoading = MutableStateFlow(true)
    /**
     * Stays null until the flow picks a screen, and filterNotNull keeps navigation silent until
     * then.
     */
    val navigationEvent = MutableStateFlow<NavigationEvent?>(null)

    /** The bar shows a third while loading and fills when the flow is done. */
    val progress: Flow<Int> = isLoading.map { if (it) 30 else 100 }

    /** The screen the splash starts, once the flow has picked it. */
    val navigation: Flow<Intent> = navigationEvent.filterNotNull().map { it.intent(context) }

    suspend fun prepare(activity: SplashScreenActivity) {
        SplashFlow(this, activity).run()
    }

    /**
     * Returns early when isConnected is false. Otherwise it reads only the first emission of
     * purchaseState, with null treated as an empty list, and passes the first PURCHASED purchase
     * to applySubscriptionState, paired with null. With no such purchase it passes null.
     */
    suspend fun restorePurchases() {
        if (!subscriptionRepository.isConnected()) return
        subscriptionRepository.connect()
        val purchases = subscriptionRepository.purchaseState.first().orEmpty()
        val active = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        applySubscriptionState(active?.let { it to null })
    }

    /**
     * Returns false when AdMob is off or the roll fails. It returns true once the roll passes,
     * even when adManager is disabled and no ad is shown.
     */
    suspend fun showSplashAds(activity: SplashScreenActivity): Boolean {
        if (!RemoteConfigManager.isAdmobEnabled) return false

        // When no stored config is read, the defaults of 50 percent and "inter" are used.
        val adsConfig = Concatenator.readConfig(AdsConfig::class.java, "ADS_CONFIG")
            ?: AdsConfig(50, "inter")

        // The range excludes 100, so there are 100 values; with 50, rolls 0..49 pass, 50%.
        val percent = Random.nextInt(0 until 100)
        if (percent >= adsConfig.showSplashAdPercent) return false

        val useInter = adsConfig.shouldShowInterAd

        if (adManager.isEnabled()) {
            if (useInter) adManager.cacheService.showInterstitial(activity)
            else adManager.cacheService.showAppOpen(activity)
        }
        return true
    }
}
