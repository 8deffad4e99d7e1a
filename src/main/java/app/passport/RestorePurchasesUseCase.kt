package app.passport

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * PassportEditViewModel's start: reads the purchases from Play Billing (when there is a network)
 * and applies the first purchased one, or none, to the premium state.
 */
class RestorePurchasesUseCase(
    private val viewModel: PassportEditViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getSubscriptionRepository()
        if (!repository.isConnected()) return
        repository.connect()
        val purchases = repository.purchaseState.first().orEmpty()
        val active = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        viewModel.applySubscriptionState(active?.let { it to null })
    }
}
