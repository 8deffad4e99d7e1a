package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * The limited-time deal from remote config: whether it runs, the images its screens show, the plan
 * it sells and how long it lasts.
 */
data class LimitedDealConfig(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("iam_bg_url") val iamBgUrl: String? = null,
    @SerializedName("pro_page_bg_url") val proPageBgUrl: String? = null,
    @SerializedName("bottom_banner_url") val bottomBannerUrl: String? = null,
    @SerializedName("plan_id") val planId: String? = null,
    @SerializedName("duration_millis") val durationMillis: Long = 0L,
    @SerializedName("is_popup") val isPopup: Boolean = false,
    @SerializedName("gift_box_background_color") val giftBoxBackgroundColor: String? = null,
    @SerializedName("expiry_date") val expiryDateString: String? = null
) {
    fun isLimitedDealAvailable(): Boolean = enable == true

    /** Home offers the deal when it runs and has a length. */
    fun shouldShowLimitedDealPopup(): Boolean = isLimitedDealAvailable() && durationMillis > 0L
}
