package app.enhance.task

import androidx.compose.runtime.MutableIntState
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The time left of a processing task, in seconds, counted down each second: the time its progress
 * so far took since the upload, spread over the progress still to come. A task that is not
 * processing, or has no progress yet, sets nothing.
 */
class TimeLeftPoller(
    private val task: EnhanceVideoTask,
    private val timeLeft: MutableIntState,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uploadedAt = task.uploadedVideoAt ?: return
        val progress = task.progress
        if (!task.isProcessing || progress <= 0) return
        val elapsedSeconds = (System.currentTimeMillis() - uploadedAt) / 1000
        timeLeft.intValue = (elapsedSeconds * (100 - progress) / progress).toInt()
        while (timeLeft.intValue > 0) {
            delay(1000)
            timeLeft.intValue -= 1
        }
    }
}
