package ixvelio.app.remove.ads.admob

import com.google.gson.annotations.SerializedName

/**
 * How the splash ad is rolled: the chance in percent and the ad type ("inter" for interstitial,
 * otherwise app open).
 */
data class AdsConfig(
    @SerializedName("show_splash_ad_percent") val showSplashAdPercent: Int,
    @SerializedName("splash_ad_type") val splashAdType: String
) {
    val shouldShowInterAd: Boolean get() = splashAdType == "inter"
}
