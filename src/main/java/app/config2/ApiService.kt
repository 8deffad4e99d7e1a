package app.config2

import android.app.Activity
import android.content.Context
import app.billing.SubscriptionProduct
import app.watermark2.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.LoadingRepository

/**
 * The billing repository: the Play Billing connection and the user's purchases.
 */
class ApiService(private val context: Context) : LoadingRepository {
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { _, purchases ->
            purchaseState.value = purchases
            loading.value = false
        }
        .enablePendingPurchases()
        .build()

    /** The purchases last read from Play Billing; null until the first read. */
    val purchaseState = MutableStateFlow<List<Purchase>?>(null)

    /** The plans' product details last read from Play Billing; null until the first read. */
    val products = MutableStateFlow<List<SubscriptionProduct>?>(null)

    /** Connected, with the product details read. */
    fun isReady(): Boolean = billingClient.isReady && products.value != null

    /** Whether the device has a network to reach Play Billing over. */
    fun isConnected(): Boolean = AppUtils.isNetworkAvailable(context)

    /** Connects to Play Billing and reads the subscriptions; false when the connection fails. */
    suspend fun connect(): Boolean {
        val result = suspendCancellableCoroutine<BillingResult> { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result)
                }
            })
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return false
        purchaseState.value = suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
        }
        return true
    }

    /** Reads the subscriptions again into [purchaseState]. */
    suspend fun queryPurchases() {
        purchaseState.value = suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
        }
    }

    /** Reads the details of the remote plan list's products (as subscriptions and one-time products). */
    suspend fun queryProductDetails() {
        val plans = RemoteConfigManager.getSecondaryList().orEmpty().filter { !it.productId.isNullOrEmpty() }
        val details = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).flatMap { type ->
            val products = plans.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId.orEmpty()).setProductType(type).build()
            }
            suspendCancellableCoroutine<List<ProductDetails>> { continuation ->
                val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                billingClient.queryProductDetailsAsync(params) { _, list -> continuation.resume(list) }
            }
        }
        products.value = details.map { product -> SubscriptionProduct(product, plans.firstOrNull { it.productId == product.productId }) }
    }

    /** True from a purchase sheet's launch until Play reports its outcome (the premium screens show it as loading). */
    override val loading = MutableStateFlow(false)

    /** Opens Play's purchase sheet; the outcome also reaches [purchaseState] through the listener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        loading.value = true
        return billingClient.launchBillingFlow(activity, params).also {
            if (it.responseCode != BillingClient.BillingResponseCode.OK) loading.value = false
        }
    }
}
