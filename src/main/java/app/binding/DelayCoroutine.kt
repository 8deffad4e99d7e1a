package app.binding

import kotlinx.coroutines.delay

internal class DelayCoroutine {
    suspend fun run() {
        // Fixed 600 ms pause. It ends early if the calling coroutine is cancelled.
        delay(600L)
    }
}
