package app.remove.controller

import kotlinx.coroutines.CoroutineScope as LaunchScope
import app.watermark2.AppUtils
import kotlin.coroutines.Continuation

/**
 * Saves the negated flag of the view model's current state as the active subscription.
 */
class LaunchStateCoroutine(
    @JvmField val viewModel: RemoveObjectViewModel,
    completion: Continuation<Unit>?,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // A free user saves false; any other user saves true.
        val active = viewModel.maskState.value.isProUser
        AppUtils.saveActiveSubscription(active)
    }
}
