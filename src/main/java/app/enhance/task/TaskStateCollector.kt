package app.enhance.task

import app.restyle.RestyleStateCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects the stored tasks into the view model's list (RestyleStateCollector kind 4). */
class TaskStateCollector(
    private val viewModel: EnhanceVideoViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.observeTasks().collect(RestyleStateCollector(viewModel, 4))
    }
}
