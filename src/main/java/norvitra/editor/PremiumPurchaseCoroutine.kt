/*
 * Picks a subscription plan, logs the start, and launches the Play billing flow for it from the
 * given activity. The plan flagged to show at save options wins, else the first plan. If there are
 * no plans or the plan has no product details, the call ends silently. A failed launch is logged
 * and reported to analytics.
 */
package norvitra.editor

import tracking.AnalyticsEvents
import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import util.orFalse
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.error.PurchaseFailedException
import timber.log.Timber

/** Starts a Play billing purchase for the plan shown at save options, or the first plan. */
internal suspend fun NorviTraViewModel.premiumPurchaseCoroutine(
    activity: Activity,
    onPurchaseLaunched: () -> Unit
) {
    // first() suspends until the products flow emits, then takes that value.
    val plans = getSubscriptionRepository().products.first()
    val selectedPlan = plans?.firstOrNull { it.plan?.shouldShowAtSaveOptions.orFalse() }
        ?: plans?.firstOrNull()
        ?: return
    val productDetails = selectedPlan.productDetails ?: return
    AnalyticsEvents.purchaseStarted(selectedPlan.productId()).log()
    val flowBuilder = BillingFlowParams.newBuilder()
    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(productDetails)
        .setOfferToken(selectedPlan.offerDetails?.offerToken.orEmpty())
        .build()
    flowBuilder.setProductDetailsParamsList(listOf(productDetailsParams))
    val billingResult = getSubscriptionRepository().launchBillingFlow(activity, flowBuilder.build())
    // Zero is the billing library's OK code, so any other code counts as a failed launch.
    if (billingResult.responseCode != 0) {
        Timber.e(
            PurchaseFailedException(
                "Unable to purchase product ${selectedPlan.productId()}, error: ${billingResult.debugMessage}"
            )
        )
        AnalyticsEvents.purchaseFailed(billingResult.responseCode, selectedPlan.productId()).log()
    }
}
