package app.repository

import app.config2.EnhanceTaskRepository
import kotlinx.coroutines.CoroutineScope

/** Re-reads the stored tasks into the repository's task list. */
class RefreshTaskCoroutine(
    private val repository: EnhanceTaskRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshTasks()
    }
}
