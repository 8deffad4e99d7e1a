package premium

import app.billing.SubscriptionProduct
import ixvelio.app.remove.data.LimitedDealConfig

/**
 * What the premium screen shows: how it was opened, the plans Play Billing sells and the one
 * picked first, the user's subscription and the limited deal.
 */
data class PremiumPlanUiState(
    val popupType: PopupType = PopupType.NORMAL,
    val isDisableDontShowAgain: Boolean = true,
    val selectedService: String = "",
    val subscription: Subscription? = null,
    /** The subscription that the last purchase sync found. */
    val purchaseResult: Subscription? = null,
    val listPlan: List<SubscriptionProduct>? = null,
    val listPlanShow: List<SubscriptionProduct> = emptyList(),
    val defaultPlan: SubscriptionProduct? = null,
    val openAppPlan: SubscriptionProduct? = null,
    val isShowOnboardingPlan: Boolean = false,
    val limitedDealCountdownTime: Long = 0L,
    val limitedDealDurationMillis: Long? = null,
    val limitedDealExpiryDateString: String? = null,
    val limitedDealConfig: LimitedDealConfig? = null,
)
