package app.passport

import app.billing.SubscriptionProduct
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import app.config2.ApiService as SubscriptionRepository

/**
 * PassportViewModel's start: the plan that the save options offer follows Play Billing's plans,
 * the one flagged for the save options (should_show_at_save_options), else the first; read once
 * when none were read yet.
 */
class PaywallSyncer(
    private val repository: SubscriptionRepository,
    private val viewModel: PassportViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (repository.products.value == null && repository.isConnected() && repository.connect()) {
            repository.queryProductDetails()
        }
        repository.products.filterNotNull().collect { plans ->
            val plan: SubscriptionProduct? = plans.firstOrNull { it.plan?.shouldShowAtSaveOptions == true } ?: plans.firstOrNull()
            viewModel.mutableUiState.update { it.copy(plan = plan) }
        }
    }
}
