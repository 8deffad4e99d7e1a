/*
 * Suspends its caller for 200 milliseconds and then returns, doing nothing else.
 */
package app.editor.core

import kotlinx.coroutines.delay

class DelayedStatusRetry(private val host: ActivityHost) {
    suspend operator fun invoke() {
        delay(200)
    }
}
