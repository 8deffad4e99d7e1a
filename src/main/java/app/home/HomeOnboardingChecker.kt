/*
 * Preselects a service on the home screen if home onboarding has not been shown yet. It waits half
 * a second, then picks the option that matches the stored service name. If no option matches, the
 * current selection stays as it is.
 */
package app.home

import app.watermark2.AppUtils
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HomeOnboardingChecker(private val viewModel: LimitedDealViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (AppUtils.getBoolean(IxveLioApplication.appContext(), "IS_HOME_ONBOARDING_SHOWN", false)) {
            return
        }
        delay(500L)
        val name = AppUtils.getString2(IxveLioApplication.appContext(), "SELECTED_SERVICE")
        val nonNull = name ?: ""
        val option = viewModel.findServiceOption(nonNull)
        if (option != null) {
            val selectedFlow = viewModel.selectedService
            while (true) {
                val value = selectedFlow.value
                // The loop reads the value again and retries whenever another writer changed it in
                // between.
                if (selectedFlow.compareAndSet(value, option)) {
                    break
                }
            }
        }
    }
}
