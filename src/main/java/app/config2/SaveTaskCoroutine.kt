package app.config2

import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.CoroutineScope

/** Stores a new server task, which starts its video upload (EnhanceTaskRepository.uploadVideo). */
class SaveTaskCoroutine(
    private val repository: EnhanceTaskRepository,
    private val task: EnhanceVideoTask,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.uploadVideo(task)
    }
}
