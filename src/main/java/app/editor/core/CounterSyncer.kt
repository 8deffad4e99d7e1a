package app.editor.core

import kotlinx.coroutines.CoroutineScope

/** The wait until the subscription expires, launched by DelayedLaunchCollector. */
class CounterSyncer(private val delayMs: Long, private val viewModel: SubscriptionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.scheduleExpiry(delayMs)
}
