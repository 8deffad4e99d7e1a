package app.enhance.task

import app.config2.RemoteConfigManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started after each update of the shown tasks (RestyleStateCollector kind 4, which cancels the
 * one before): after the enhancer's check interval, each shown task that is still processing is
 * asked from the server and stored with its status, which updates the list again. A task whose
 * check fails keeps what is stored.
 */
class ExpiredTaskFilter(
    private val viewModel: EnhanceVideoViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val processing = viewModel.tasks.value.filter { it.isProcessing }
        if (processing.isEmpty()) return
        delay((RemoteConfigManager.getVideoEnhancerConfig().taskCheckInterval ?: 10) * 1000L)
        val repository = viewModel.repository
        for (task in processing) {
            val response = runCatching { repository.getTaskStatus(task.taskId) }.getOrNull() ?: continue
            repository.updateTask(repository.withStatus(task, response))
        }
    }
}
