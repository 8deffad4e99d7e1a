package app.home

import app.watermark2.AppUtils.putLong2
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope

/**
 * When a limited deal comes to the front of the popup queue, stores its start time, which the
 * premium screen counts down from (AppUtils.getLimitedDealCountdownTime).
 */
class ObservePopups(private val viewModel: LimitedDealViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.popupQueue.collect { queue ->
            val deal = queue.popups.firstOrNull() as? LimitedDealPopup ?: return@collect
            IxveLioApplication.get().putLong2("START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS", deal.startTime)
        }
    }
}
