package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.karumi.dexter.Dexter
import paywall.PaywallSource
import paywall.PremiumIntents
import permission.PermissionHelper
import ixvelio.app.remove.data.CrossPromotionDeeplinksConfig
import ixvelio.app.remove.screen.home.HomeComposeActivity
import videopermission.VideoPermissionHelper
import videopermission.VideoPermissionListener

class HomeNavigationHandler(
    val activity: HomeComposeActivity,
    homeSettingsViewModel: Lazy<LimitedDealViewModel>,
) {
    /**
     * The getter re-reads the config on every access, and the result may be null.
     */
    private val crossPromotionConfig: CrossPromotionDeeplinksConfig?
        get() = s8.a_2.d(
            CrossPromotionDeeplinksConfig::class.java,
            "CROSS_PROMOTION_CONFIG",
        ) as CrossPromotionDeeplinksConfig?

    val permissionHelper = PermissionHelper(activity)

    val videoPermissionHelper = VideoPermissionHelper(activity)

    /**
     * Registration happens in init. AndroidX throws IllegalStateException if
     * registerForActivityResult runs after the activity is STARTED, so the handler must be built
     * before that. The returned launcher is not kept.
     */
    init {
        activity.registerForActivityResult(
            androidx.fragment.app.a1_2(2),
            androidx.fragment.app.d2_2(this, 19),
        )
    }

    fun onTopBannerClick(deepLink: String) {
        // openDeepLink never throws, so the banner event below is logged even when no app opens
        // the link.
        openDeepLink(deepLink)
        val params = com.android.billingclient.api.q_2.e(
            "deeplink" to deepLink,
        )
        gg.a_2.a().a.zzy("HOMEPAGE_CLICK_TOP_BANNER", params)
    }

    fun openDeepLink(deepLink: String) {
        // Any Throwable, including ActivityNotFoundException when nothing handles the link, goes
        // to yx.b_2.a.f and is not rethrown.
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(deepLink))
            activity.startActivity(intent)
        } catch (t: Throwable) {
            yx.b_2.a.f(t)
        }
    }

    fun openPremiumPlan(paywallSource: PaywallSource) {
        val context = activity as Context
        context.startActivity(
            PremiumIntents.create(
                context,
                "home_pro_icon",
                paywallSource,
                8,
            )
        )
        gg.a_2.a().a.zzy("HOMEPAGE_CLICK_PRO_BUTTON", Bundle())
    }

    fun onServiceClick(serviceMode: String, categoryId: String?) {
        when (serviceMode) {
            "enhance_video" -> {
                val request = NavigationCallback(this, 3)
                val helper = videoPermissionHelper
                // Ask for the video permissions only when one is missing and the helper does not let the flow go on
                if (!VideoPermissionHelper.requiredPermissions().all {
                        s3.h_2.checkSelfPermission(helper.activity, it) == PackageManager.PERMISSION_GRANTED
                    } && !helper.canSkipRequest()
                ) {
                    Dexter.withContext(helper.activity)
                        .withPermissions(VideoPermissionHelper.requiredPermissions())
                        .withListener(VideoPermissionListener(helper, request, 0))
                        .check()
                } else {
                    // When the permissions are granted or the request can be skipped, the callback
                    // runs immediately with true.
                    request.invoke(true)
                }
            }
            "photo_collage" -> {
                permissionHelper.request(NavigationCallback(this, 4), true)
            }
            "templates" -> {
                permissionHelper.request(ServiceNavigationCallback(this, categoryId, 0), true)
            }
            "fit_room" -> {
                // The feature match is case-insensitive and the first matching entry wins. A null
                // config, no match or a null deferredDeepLink does nothing.
                crossPromotionConfig?.deepLinks
                    ?.firstOrNull { it.feature.equals("fit_room", ignoreCase = true) }
                    ?.deferredDeepLink?.let { deepLink ->
                        openDeepLink(deepLink)
                    }
            }
            else -> {
                // Every other mode, unknown strings included, opens the photo picker with
                // serviceMode as the service id.
                permissionHelper.request(ServiceNavigationCallback(this, serviceMode, 1), true)
            }
        }
        // The service event fires for every mode right after the branch, before any permission
        // answer arrives, even when fit_room opened nothing.
        val params = com.android.billingclient.api.q_2.e(
            "service_mode" to serviceMode,
        )
        gg.a_2.a().a.zzy("HOMEPAGE_CLICK_SERVICE", params)
    }
}
