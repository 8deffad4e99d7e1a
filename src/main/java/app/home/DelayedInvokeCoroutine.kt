/*
 * Suspends for the configured delay and then runs the action, only when shouldDelay is set. If the
 * scope is cancelled during the delay, the action never runs.
 */
package app.home

import app.timing.DelayConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInvokeCoroutine(
    private val shouldDelay: Boolean,
    private val delayConfig: DelayConfig,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldDelay) {
            val delayMillis = delayConfig.delayMillis
            delay(delayMillis)
            action.invoke()
        }
    }
}
