/*
 * Runs callback after a three-second delay, but only when condition is true.
 */
package app.editor2

import kotlinx.coroutines.delay

suspend fun delayedCallbackCoroutine(condition: Boolean, callback: () -> Unit) {
    if (condition) {
        delay(3000)
        callback()
    }
}
