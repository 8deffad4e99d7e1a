package adconfig

import androidx.compose.runtime.staticCompositionLocalOf
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils

/**
 * Which ads a Compose screen may show. The banner is for free users while admob is enabled.
 */
class AdConfig(private val bannerEnabled: Boolean) {
    fun isBannerEnabled(): Boolean = bannerEnabled
}

/** The screens read their ad settings here; a screen that provides none gets them from remote config and the user's plan. */
val LocalAdConfig = staticCompositionLocalOf {
    AdConfig(RemoteConfigManager.isAdmobEnabled && !AppUtils.isPremiumUser())
}
