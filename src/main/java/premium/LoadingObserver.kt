/*
 * Maps each loading flag from the repository to ShowLoading or HideLoading on the view model's
 * uiEvent; observe suspends while it collects.
 */
package premium

import kotlinx.coroutines.flow.collectLatest
import repository.LoadingRepository

class LoadingObserver(
    private val repository: LoadingRepository,
    private val viewModel: PremiumPlanViewModel
) {
    suspend fun observe() {
        repository.loading.collectLatest {
            if (it) {
                viewModel.uiEvent.emit(CounterSyncer.ShowLoading)
            } else viewModel.uiEvent.emit(CounterSyncer.HideLoading)
        }
    }
}
