package app.splash

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.intro.IntroActivity

/**
 * Where the splash goes once its work is done.
 */
sealed class NavigationEvent {
    abstract fun intent(context: Context): Intent

    /** First run: the intro, which marks the onboarding shown. */
    object NavigateToIntro : NavigationEvent() {
        override fun intent(context: Context) = Intent(context, IntroActivity::class.java)
    }

    /** Home; it opens the premium screen when [shouldOpenPremium] (no splash ad was shown). */
    data class NavigateToDashboard(val shouldOpenPremium: Boolean) : NavigationEvent() {
        override fun intent(context: Context): Intent =
            Intent(context, HomeComposeActivity::class.java)
                .putExtra("bundle_should_open_premium", shouldOpenPremium)
    }
}
