package app.config

/**
 * A premium plan as sold through Play Billing.
 */
interface BillingPlan {
    fun isLifetime(): Boolean

    fun subscriptionType(): String

    /** ISO-8601 billing period such as "P1M"; null for a one-time purchase. */
    fun billingPeriod(): String?

    fun orderKey(): String
}
