// Stand-in for Play Billing's BillingClient (not served): it connects, and the user has bought
// nothing (unpaid): every purchase query answers OK with an empty list, and a purchase flow ends
// USER_CANCELED. Product queries answer from a small catalogue of the app's premium products
// (the ids of the in-app plan list, RemoteConfigManager "premium_plan_list").
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>)
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = BillingClient.ProductType.SUBS
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNull { product ->
            catalogue.firstOrNull { it.productId == product.productId && it.productType == product.productType }
        }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found)
    }

    /** The purchase sheet is dismissed without buying: USER_CANCELED, to the caller and the listener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled the purchase")
        activity.runOnUiThread { listener?.onPurchasesUpdated(result, null) }
        return result
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private fun phase(price: String, micros: Long, period: String, cycles: Int, mode: Int) =
            ProductDetails.PricingPhase(price, micros, "USD", period, cycles, mode)

        /** The app's products as the Play Console lists them. */
        private val catalogue = listOf(
            ProductDetails(
                "ixvelio_pro_weekly", ProductType.SUBS, "Pro Weekly", "Pro Weekly", null,
                listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        "weekly", null, "weekly-base", emptyList(),
                        ProductDetails.PricingPhases(listOf(phase("$4.99", 4_990_000, "P1W", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)))
                    )
                )
            ),
            ProductDetails(
                "ixvelio_pro_yearly", ProductType.SUBS, "Pro Yearly", "Pro Yearly", null,
                listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        "yearly", "trial", "yearly-trial", listOf("newuser"),
                        ProductDetails.PricingPhases(
                            listOf(
                                phase("Free", 0, "P3D", 1, ProductDetails.RecurrenceMode.FINITE_RECURRING),
                                phase("$29.99", 29_990_000, "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)
                            )
                        )
                    ),
                    ProductDetails.SubscriptionOfferDetails(
                        "yearly", null, "yearly-base", emptyList(),
                        ProductDetails.PricingPhases(listOf(phase("$29.99", 29_990_000, "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)))
                    )
                )
            ),
            ProductDetails(
                "ixvelio_pro_lifetime", ProductType.INAPP, "Pro Lifetime", "Pro Lifetime",
                ProductDetails.OneTimePurchaseOfferDetails("$49.99", 49_990_000, "USD"), null
            )
        )
    }
}
