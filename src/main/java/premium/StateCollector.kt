package premium

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The premium screen's events, as PlanResultCollector hands them on (kind 1, the only one): the
 * loading dialog while plans or purchases load, and a message when the plans could not be read.
 */
class StateCollector(private val activity: PremiumPlanActivity, private val kind: Int) : FlowCollector<CounterSyncer> {
    override suspend fun emit(value: CounterSyncer) {
        when (value) {
            CounterSyncer.ShowLoading -> activity.showLoading("")
            CounterSyncer.HideLoading -> activity.hideLoading()
            CounterSyncer.APIError -> activity.showMessage(activity.getString(R.string.premium_plan_error_load))
        }
    }
}
