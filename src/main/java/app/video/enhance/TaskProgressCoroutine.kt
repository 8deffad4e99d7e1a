package app.video.enhance

import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Moves the shown task's progress up to the stored task's a point at a time, then shows the stored
 * task (TaskListCollector keeps one such job in uploadJob).
 */
class TaskProgressCoroutine(
    private val viewModel: VideoEnhancerViewModel,
    private val task: EnhanceVideoTask,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (viewModel.taskState.value.progress < task.progress) {
            viewModel.taskState.update { it.copy(progress = it.progress + 1) }
            delay(20)
        }
        viewModel.taskState.value = task
    }
}
