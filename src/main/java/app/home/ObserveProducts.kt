package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/**
 * Checks the limited deal again whenever billing reads a new product list after home opened (the
 * list at opening is CheckLimitedDealJob's), while no deal is placed or queued.
 */
class ObserveProducts(private val viewModel: LimitedDealViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.billing.products.drop(1).filterNotNull().collect {
            val placed = viewModel.uiState.value.limitedDealPopup != null ||
                viewModel.popupQueue.value.popups.any { it is LimitedDealPopup }
            if (!placed) {
                viewModel.showLimitedDealIfNeeded()
            }
        }
    }
}
