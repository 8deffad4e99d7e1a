package app.binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayCoroutine {
    suspend fun run() {
        // Fixed 600 ms pause. It ends early if the calling coroutine is cancelled.
        delay(600L)
    }

    /** The pause as a coroutine body, for a launch. */
    fun block(): suspend CoroutineScope.() -> Unit = { run() }
}
