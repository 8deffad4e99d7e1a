/*
 * Hands the activity view model's uiEvent stream to a StateCollector, suspending while it
 * collects.
 */
package premium

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class PlanResultCollector(private val activity: PremiumPlanActivity) {
    suspend fun collect() {
        activity.viewModel.uiEvent.collect(StateCollector(activity, 1))
    }
}
