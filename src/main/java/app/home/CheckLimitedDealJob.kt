package app.home

import kotlinx.coroutines.CoroutineScope

/** Checks once, as home opens, whether the limited deal is due. */
class CheckLimitedDealJob(private val viewModel: LimitedDealViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLimitedDealIfNeeded()
    }
}
