/*
 * Creates a video enhancement task on the server from the current quality and the given task id,
 * then records the outcome in taskState. On error, the current task is replaced by its failed
 * form. On success, the state takes the returned id, signed URL, creation time and status, with
 * progress set to 5. The task is then saved and the repository refreshed, both on IO, before a
 * status check is launched in viewModelScope.
 */
package app.video.enhance

import androidx.lifecycle.viewModelScope
import apicall.safeApiCall
import app.repository.RefreshTaskCoroutine
import app.config2.SaveTaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceVideoTaskResponse

class TaskPollCoroutine(
    private val viewModel: VideoEnhancerViewModel,
    private val taskId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val res = safeApiCall { viewModel.apiService.createVideoTask(viewModel.taskState.value.quality ?: "", taskId) }
        if (res !is CustomResult.Success) {
            // Any result that is neither Success nor Error ends in an exception instead of a state
            // update.
            if (res !is CustomResult.Error) throw NoWhenBranchMatchedException()
            // Compare-and-set loop: retries until the failed copy replaces the exact value it was
            // built from.
            while (true) { val cur = viewModel.taskState.value; val s = viewModel.taskState; if (s.compareAndSet(cur, cur.toFailedTask())) break }
            return
        }
        val data = (res as CustomResult.Success).data as EnhanceVideoTaskResponse
        while (true) {
            val cur = viewModel.taskState.value
            val s = viewModel.taskState
            // A null task id from the server is stored as an empty string; progress 5 marks the
            // task as created.
            if (s.compareAndSet(cur, cur.copy(taskId = data.taskId ?: "", signedUrl = data.signedUrl, progress = 5, createdAt = data.createdAt, status = data.status))) break
        }
        val repo = viewModel.taskRepository
        val task = viewModel.taskState.value
        // Saving completes before the refresh starts, since each withContext call suspends until
        // it finishes.
        withContext(Dispatchers.IO, SaveTaskCoroutine(repo, task))
        withContext(Dispatchers.IO, RefreshTaskCoroutine(repo))
        // Launched in viewModelScope rather than the passed scope, so the status check is not a
        // child of this call.
        viewModel.viewModelScope.launch(block = TaskStatusCheckCoroutine(viewModel))
    }
}
