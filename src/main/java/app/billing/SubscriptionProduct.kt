package app.billing

import app.actions.SwitchLambda
import app.config.BillingPlan
import app.model.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import ixvelio.app.remove.data.PremiumPlan

/**
 * A premium plan as Play Billing sells it: the product's details joined to its entry of the
 * remote plan list.
 */
class SubscriptionProduct(
    val productDetails: ProductDetails?,
    val plan: PremiumPlan?,
) : BillingPlan, Product {

    /**
     * The offer a purchase uses, as SwitchLambda kind 27 picks it: the "newuser"
     * offers, else "upgrade", else "default", else the fallback offer; among them the one whose
     * cheapest paid phase is lowest. Null for a one-time product.
     */
    val offerDetails: ProductDetails.SubscriptionOfferDetails? by lazy {
        SwitchLambda(this, 27).invoke() as ProductDetails.SubscriptionOfferDetails?
    }

    fun productId(): String = productDetails?.productId ?: plan?.productId.orEmpty()

    /** The base plan (the offer without an offer id), else the first offer. */
    fun fallbackOffer(): ProductDetails.SubscriptionOfferDetails? {
        val offers = productDetails?.subscriptionOfferDetails ?: return null
        return offers.firstOrNull { it.offerId == null } ?: offers.firstOrNull()
    }

    /** The chosen offer starts with a free phase. */
    fun isTrial(): Boolean = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros == 0L

    override fun planId(): String = productId()

    /** The price paid: the one-time price, or the chosen offer's cheapest paid phase. */
    override fun price(): String = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        ?: offerDetails?.pricingPhases?.pricingPhaseList?.filter { it.priceAmountMicros >= 1L }
            ?.minByOrNull { it.priceAmountMicros }?.formattedPrice
        ?: ""

    /** The price without the offer: the one-time price, or the fallback offer's recurring phase. */
    override fun originalPrice(): String = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        ?: fallbackOffer()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
        ?: ""

    override fun isLifetime(): Boolean = productDetails?.productType == BillingClient.ProductType.INAPP

    override fun subscriptionType(): String = if (isLifetime()) "lifetime" else billingPeriod().orEmpty()

    override fun billingPeriod(): String? =
        if (isLifetime()) null else offerDetails?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod

    override fun orderKey(): String = productId()

    /** The length of the chosen offer's free phase (ISO-8601, such as "P3D"); empty without a trial. */
    fun trialPeriod(): String =
        if (isTrial()) offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod.orEmpty() else ""

    /** What the chosen offer costs once its trial is over (its recurring phase). */
    fun trialPrice(): String = offerDetails?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: price()

    /** The billing period (ISO-8601); empty for a one-time purchase. */
    fun period(): String = billingPeriod().orEmpty()
}
