package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * One premium plan of the remote plan list: the Play product it sells and how the paywall shows it.
 */
data class PremiumPlan(
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("is_open_app_popup") val isOpenAppPopup: Boolean? = null,
    @SerializedName("should_show_at_save_options") val shouldShowAtSaveOptions: Boolean? = null
)
