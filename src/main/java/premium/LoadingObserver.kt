package premium

import kotlinx.coroutines.flow.collectLatest
import repository.LoadingRepository

class LoadingObserver(
    private val repository: LoadingRepository,
    private val viewModel: PremiumViewModel
) {
    suspend fun observe() {
        // Turns each loading flag into a show or hide event. A newer flag cancels a still-pending
        // emit.
        repository.loading.collectLatest {
            if (it) {
                viewModel.loadingEvents.emit(CounterSyncer.ShowLoading)
            } else viewModel.loadingEvents.emit(CounterSyncer.HideLoading)
        }
    }
}
