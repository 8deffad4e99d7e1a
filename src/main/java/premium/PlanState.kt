package premium

import app.billing.SubscriptionProduct

/** The premium sheet's plan (null until the plans load) and the user's subscription. */
data class PlanState(
    val plan: SubscriptionProduct? = null,
    val subscription: Subscription? = null,
)
