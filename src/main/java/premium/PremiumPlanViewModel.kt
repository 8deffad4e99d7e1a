package premium

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.billing.SubscriptionProduct
import app.config.BillingPlan
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.config2.ApiService as SubscriptionRepository

/**
 * View model of the premium screen and sheets: the plans Play Billing sells, the purchase flow
 * and the user's subscription.
 */
class PremiumPlanViewModel(
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService) {

    val uiState = MutableStateFlow(PremiumPlanUiState())

    /** Loading and error events for the screen. */
    val uiEvent = MutableSharedFlow<CounterSyncer>()

    /** The user's subscription; the screen closes once it is pro. */
    val subscription = MutableLiveData<Subscription>()

    val premiumStore = PremiumStore()

    /** The billing repository: connection, product details, purchases. */
    val billingManager: SubscriptionRepository get() = getSubscriptionRepository()

    init {
        // The billing repository's purchase in progress shows as loading, like the plan load.
        viewModelScope.launch { LoadingObserver(billingManager, this@PremiumPlanViewModel).observe() }
    }

    fun loadPlans() {
        viewModelScope.launch { loadPlanList() }
    }

    fun refreshPurchases() {
        viewModelScope.launch { purchaseSync() }
    }

    /** What the premium sheet shows: the plan picked first and the user's subscription. */
    val planState = MutableStateFlow(PlanState())

    /** Keeps planState on the screen state's default plan and subscription. */
    fun observeUiState() {
        viewModelScope.launch {
            uiState.collect { state -> planState.value = PlanState(state.defaultPlan, state.subscription) }
        }
    }

    /**
     * Stores the purchase (null: none) as the app's premium state and publishes the resulting
     * subscription.
     */
    suspend fun setCurrentPurchase(pair: Pair<Purchase, BillingPlan?>?) {
        applySubscriptionState(pair)
        val plan = pair?.second
        val next = Subscription(
            isPro = pair != null,
            type = plan?.subscriptionType().orEmpty(),
            isLifetime = plan?.isLifetime() == true
        )
        subscription.value = next
        uiState.update { it.copy(subscription = next, purchaseResult = next) }
    }

    /**
     * Opens Play's purchase sheet for [plan] with its chosen offer. Once Play reports the outcome
     * the purchases are read again; only a purchased product makes the user pro. [isHome] is the
     * caller's flag (paywall opened from home).
     */
    fun startPurchase(activity: Activity, plan: BillingPlan, isHome: Boolean) {
        val product = plan as? SubscriptionProduct ?: return
        // A plan without product details cannot start billing.
        val productDetails = product.productDetails ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(product.offerDetails?.offerToken.orEmpty())
                        .build()
                )
            )
            .build()
        viewModelScope.launch {
            val update = launch(start = CoroutineStart.UNDISPATCHED) { billingManager.purchaseState.drop(1).first() }
            val result = billingManager.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                // Cancelled or failed: nothing was bought.
                update.cancel()
                return@launch
            }
            update.join()
            purchaseSync()
        }
    }
}
