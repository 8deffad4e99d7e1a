/*
 * Shows the premium plan screen and seeds its view model before the plans load. onCreate works out
 * the screen mode, the don't-show-again rule and the selected service from extras, remote config
 * and stored preferences, and puts them into uiState. It then starts the collectors and builds a
 * Subscription from stored preferences. That Subscription goes into both the subscription LiveData
 * and uiState before loadPlans is called. The activity finishes whenever the observed subscription
 * reports isPro, including the stored value for an already premium user.
 */
package ixvelio.app.remove.screen.premium

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.editor.core.ActivityHost
import androidx.core.view.WindowCompat
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.config2.RemoteConfigManager
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PlanResultCollector
import premium.PopupType
import paywall.PremiumPlanScreen
import premium.PremiumPlanViewModel
import premium.Subscription
import ixvelio.app.remove.IxveLioApplication
import app.watermark2.AppUtils.getBoolean as getBooleanPref
import app.watermark2.AppUtils.getString2 as getStringPref
import app.watermark2.AppUtils.isPremiumUser
import app.watermark2.AppUtils.isTrue
import utils.launchInActivityScope

class PremiumPlanActivity : ActivityHost() {

    override val viewModel: PremiumPlanViewModel by viewModel()

    override fun onBackPressed() {
        // When the should_open_home_screen_after_close extra is true, back does nothing at all.
        // Otherwise default back handling runs and the back event is logged after it.
        if (!intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
            super.onBackPressed()
            Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", Bundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getStringExtra("source") ?: ""
        Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", Bundle().apply {
            putAll(bundleOf("source" to source))
        })

        // The int extra indexes PopupType.entries, with index 2 used when the extra
        // is absent. An out-of-range value throws.
        val mode = PopupType.entries[intent.getIntExtra("screen_mode", 2)]
        // Don't-show-again is disabled in NORMAL mode, or when isTrue rejects the remote
        // showToggle or accepts switchOn. For example, POPUP mode with showToggle accepted and
        // switchOn rejected leaves it enabled.
        val isDisableDontShowAgain = mode == PopupType.NORMAL ||
            (!isTrue(RemoteConfigManager.getOnboardingPlanConfig()?.showToggle) ||
                isTrue(RemoteConfigManager.getOnboardingPlanConfig()?.switchOn))
        // A missing or empty stored SELECTED_SERVICE falls back to remove_object.
        val selectedService = getStringPref(IxveLioApplication.appContext, "SELECTED_SERVICE")
            ?.takeIf {
                it.isNotEmpty()
            } ?: "remove_object"
        viewModel.uiState.update {
            it.copy(
                popupType = mode,
                isDisableDontShowAgain = isDisableDontShowAgain,
                selectedService = selectedService
            )
        }
        if (mode == PopupType.POPUP) {
            Firebase.analytics.logEvent("PREMIUM_PLAN_POPUP_SHOW", Bundle())
        } else {
            if (mode == PopupType.LIMITED_DEAL) {
                Firebase.analytics.logEvent("LIMITED_DEAL_SCREEN_LAUNCH", Bundle())
            }
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            PremiumPlanScreen(viewModel)
        }
        launchInActivityScope {
            viewModel.uiState.collect { }
        }
        launchInActivityScope {
            PlanResultCollector(this@PremiumPlanActivity).collect()
        }
        val premiumManager = viewModel.subscription

        premiumManager.observe(this, Observer { subscription ->
            if (subscription.isPro) {
                finish()
            }
        })

        // For premium users the lifetime flag is read and isPro is true. Others get only the
        // stored type with isPro false, and an absent type becomes an empty string.
        val subscription = if (isPremiumUser()) {
            val subscriptionType = getStringPref(IxveLioApplication.appContext, "SUBSCRIPTION_TYPE") ?: ""
            val isLifetime = getBooleanPref(IxveLioApplication.appContext, "IS_LIFETIME", false)
            Subscription(isPro = true, type = subscriptionType, isLifetime = isLifetime)
        } else {
            val subscriptionType = getStringPref(IxveLioApplication.appContext, "SUBSCRIPTION_TYPE") ?: ""
            Subscription(isPro = false, type = subscriptionType)
        }
        // uiState is copied from the value just set, so both hold the same Subscription when
        // loadPlans is called.
        viewModel.subscription.value = subscription
        viewModel.uiState.update {
            it.copy(subscription = viewModel.subscription.value)
        }
        viewModel.loadPlans()

    }

}
