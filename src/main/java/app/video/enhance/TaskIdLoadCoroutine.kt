/*
 * Suspending loader that asks the API service for the view model's current task.
 */
package app.video.enhance

class TaskIdLoadCoroutine(
    private val viewModel: VideoEnhancerViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        viewModel.apiService.fetchTask(viewModel.currentTaskId())
}
