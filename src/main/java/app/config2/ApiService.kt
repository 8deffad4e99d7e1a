package app.config2

import android.content.Context
import app.model.Product
import app.watermark2.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The billing repository: the Play Billing connection and the user's purchases.
 */
class ApiService(private val context: Context) {
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { _, purchases -> purchaseState.value = purchases }
        .enablePendingPurchases()
        .build()

    /** The purchases last read from Play Billing; null until the first read. */
    val purchaseState = MutableStateFlow<List<Purchase>?>(null)

    /** The plans' product details last read from Play Billing; null until the first read. */
    val products = MutableStateFlow<List<Product>?>(null)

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
}
