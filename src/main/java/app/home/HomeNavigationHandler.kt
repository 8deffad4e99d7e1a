/*
 * Turns home-screen taps into navigation and Firebase analytics events. onServiceClick picks a
 * path by service mode: video enhancement checks the video permissions and may ask through Dexter,
 * collage, templates and every other mode go through the storage permission helper with a callback
 * that starts the next screen once granted, and fit_room opens a deep link taken from remote
 * config with no permission step. Deep links go through openDeepLink, which logs failures instead
 * of throwing. The handler has to be constructed before its activity is started because of the
 * registration in init.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.config2.RemoteConfigManager
import app.edit.upload.StoragePermissionHelper as PermissionHelper
import app.permission.MediaPermissionHelper as VideoPermissionHelper
import app.permission.PermissionListener as VideoPermissionListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.karumi.dexter.Dexter
import timber.log.Timber
import premium.PopupType as PaywallSource
import ixvelio.app.remove.data.CrossPromotionDeeplinksConfig
import ixvelio.app.remove.screen.home.HomeComposeActivity

class HomeNavigationHandler(
    val activity: HomeComposeActivity,
    homeSettingsViewModel: Lazy<LimitedDealViewModel>,
) {
    /**
     * Read from remote config again on every access, so a changed config shows up on the next
     * fit_room tap.
     */
    private val crossPromotionConfig: CrossPromotionDeeplinksConfig?
        get() = RemoteConfigManager.readConfigObject(
            "CROSS_PROMOTION_CONFIG",
            CrossPromotionDeeplinksConfig::class.java,
        )

    val permissionHelper = PermissionHelper(activity)

    val videoPermissionHelper = VideoPermissionHelper(activity)

    /**
     * Registration happens in init. AndroidX throws IllegalStateException if
     * registerForActivityResult runs after the activity is STARTED, so the handler must be built
     * before that. The returned launcher is not kept, so its result callback never runs.
     */
    init {
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }
    }

    /**
     * The event is logged after the open attempt, and it is logged even when the link fails,
     * because openDeepLink swallows the error.
     */
    fun onTopBannerClick(deepLink: String) {
        openDeepLink(deepLink)
        val params = bundleOf(
            "deeplink" to deepLink,
        )
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_TOP_BANNER", params)
    }

    fun openDeepLink(deepLink: String) {
        // Any Throwable, including ActivityNotFoundException when nothing handles the link, goes
        // to Timber and is not rethrown.
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(deepLink))
            activity.startActivity(intent)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * The source extra is always home_pro_icon, whatever paywallSource is; only its ordinal
     * varies, so reordering the PaywallSource constants changes the screen_mode number that is
     * sent.
     */
    fun openPremiumPlan(paywallSource: PaywallSource) {
        val context = activity as Context
        // The premium screen, named by class; the paywall source goes as its screen mode.
        context.startActivity(
            Intent().setClassName(context, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
                .putExtra("source", "home_pro_icon")
                .putExtra("screen_mode", paywallSource.ordinal)
        )
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_PRO_BUTTON", Bundle())
    }

    fun onServiceClick(serviceMode: String, categoryId: String?) {
        when (serviceMode) {
            "enhance_video" -> {
                val request = NavigationCallback(this, 3)
                val helper = videoPermissionHelper
                // Ask for the video permissions only when one is missing and the helper does not let the flow go on
                if (!VideoPermissionHelper.requiredPermissions().all {
                        ContextCompat.checkSelfPermission(helper.activity, it) == PackageManager.PERMISSION_GRANTED
                    } && !helper.canSkipRequest()
                ) {
                    Dexter.withContext(helper.activity)
                        .withPermissions(VideoPermissionHelper.requiredPermissions())
                        .withListener(VideoPermissionListener(helper, request, 0))
                        .check()
                } else {
                    // Reached either when every permission is granted or when canSkipRequest
                    // allows going on without them, so the callback gets true in both cases.
                    request.invoke(true)
                }
            }
            "photo_collage" -> {
                permissionHelper.requestPermissions(NavigationCallback(this, 4), true)
            }
            "templates" -> {
                permissionHelper.requestPermissions(ServiceNavigationCallback(this, categoryId, 0), true)
            }
            "fit_room" -> {
                // Takes the first entry whose feature matches fit_room, ignoring case, and does
                // nothing when the config is null, no entry matches or that entry has no deferred
                // link.
                crossPromotionConfig?.deepLinks
                    ?.firstOrNull { it.feature.equals("fit_room", ignoreCase = true) }
                    ?.deferredDeepLink?.let { deepLink ->
                        openDeepLink(deepLink)
                    }
            }
            else -> {
                // The service mode itself becomes the callback's service id, so kind 1 opens the
                // photo picker for that mode.
                permissionHelper.requestPermissions(ServiceNavigationCallback(this, serviceMode, 1), true)
            }
        }
        // Logged for every mode, before any permission answer arrives and even when fit_room finds
        // no link.
        val params = bundleOf(
            "service_mode" to serviceMode,
        )
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_SERVICE", params)
    }
}
