/*
 * Runs the splash sequence. It raises the loading flag, and if a user is signed in on the
 * "sign_in_firebase" app it starts a user-info refresh and adds an auth listener. It then waits
 * for init work, preloads promo images and sets up ads before choosing the next screen. It returns
 * its result only by writing the view model's isLoading and navigationEvent flows, which the
 * screen observes. run suspends until the init task and any splash ad step finish, so it must be
 * called from a coroutine.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import app.config2.ImageEditorHolder
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class SplashFlow(private val viewModel: SplashViewModel, private val activity: SplashScreenActivity) {

    suspend fun run() {
        viewModel.isLoading.value = true

        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        if (auth.currentUser != null) {
            // The refresh is launched in viewModelScope and not awaited, so the splash continues
            // while user info loads, and that job outlives this call.
            viewModel.viewModelScope.launch { UserInfoLoader(viewModel).run() }
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
                .addAuthStateListener(ImageEditorHolder(viewModel.userRepository))
        }

        // coroutineScope suspends until SplashInitTask and any child coroutines it launches have
        // finished, so preloading never starts before init is done.
        coroutineScope {
            SplashInitTask(viewModel).run()
        }

        // Preloading is best effort; any failure is ignored.
        runCatching {
            val imagePreloader = viewModel.imagePreloader
            imagePreloader.init()
            imagePreloader.start()
            val config = RemoteConfigManager.limitedDealConfig
            // The three background images are requested only while the limited deal is available,
            // and any URL that is null is skipped.
            if (config.isLimitedDealAvailable()) {
                config.iamBgUrl?.let { imagePreloader.preload(it) }
                config.proPageBgUrl?.let { imagePreloader.preload(it) }
                config.bottomBannerUrl?.let { imagePreloader.preload(it) }
            }
        }

        val adManager = viewModel.adManager
        adManager.initAds(activity)

        if (adManager.isEnabled()) {
            adManager.billingFlow1.value.disconnect()
            adManager.billingFlow2.value.disconnect()
            adManager.billingFlow3.value.disconnect()
        }

        if (adManager.isEnabled()) {
            adManager.imageCache.clearCache()
        }

        // A missing flag reads as false, so a fresh install goes to the intro, and the splash ad
        // step is skipped.
        if (!with(AppUtils) { IxveLioApplication.get().getBoolean2("IS_ONBOARDING_SHOWN", false) }) {
            viewModel.isLoading.value = false
            viewModel.navigationEvent.value = NavigationEvent.NavigateToIntro
            return
        }

        val splashAdShown = viewModel.showSplashAds(activity)
        viewModel.isLoading.value = false
        // The dashboard gets true only when showSplashAds returned false.
        viewModel.navigationEvent.value = NavigationEvent.NavigateToDashboard(!splashAdShown)
    }
}
