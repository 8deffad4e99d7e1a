package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Links to partner apps from remote config (CROSS_PROMOTION_CONFIG), one per home feature. */
data class CrossPromotionDeeplinksConfig(
    @SerializedName("deep_links") val deepLinks: List<CrossPromotionDeeplink>? = null,
)

/** A home feature (such as "fit_room") and the link that installs or opens its partner app. */
data class CrossPromotionDeeplink(
    @SerializedName("feature") val feature: String? = null,
    @SerializedName("deferred_deep_link") val deferredDeepLink: String? = null,
)
