/*
 * Counts a Compose long state down by one each second while it stays positive, and calls
 * onFinished once a decrement lands on exactly zero. The coroutine then ends on its next pass.
 */
package app.home

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CountdownTimerJob(private val onFinished: () -> Unit, private val countdown: MutableLongState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // A zero or negative start ends the job at once, with no wait and no call to
            // onFinished.
            if (!(countdown.longValue > 0L)) {
                return
            }
            val oneSecond = 1.toDuration(DurationUnit.SECONDS)
            // Rounds the tick up to whole milliseconds, as delay(Duration) does.
            val total = if (oneSecond > Duration.ZERO) {
                (oneSecond + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
            } else {
                0L
            }
            // For the one-second tick, total is 1000: 1 s plus 999999 ns is 1000.999999 ms,
            // truncated to whole milliseconds.
            delay(total)
            countdown.longValue = countdown.longValue - 1L
            if (countdown.longValue == 0L) {
                onFinished()
            }
        }
    }
}
