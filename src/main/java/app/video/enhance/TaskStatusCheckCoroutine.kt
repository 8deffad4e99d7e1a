package app.video.enhance

import kotlinx.coroutines.CoroutineScope

/** Starts the status checks of the view model's task. */
class TaskStatusCheckCoroutine(
    private val viewModel: VideoEnhancerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pollTaskStatus()
    }
}
