/*
 * Deletes the stored task and resets the state to a task with a blank id. The reset task keeps the
 * origin path and quality, and an error is then emitted.
 */
package app.video.enhance

import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.EnhanceVideoTask

suspend fun EnhanceVideoViewModel.ResetTaskCoroutine(task: EnhanceVideoTask) {
    repository.deleteTask(task.taskId)
    taskState.update {
        EnhanceVideoTask(
            taskId = "",
            originPath = task.originPath,
            quality = task.quality
        )
    }
    emitError(ChannelHolder)
}
