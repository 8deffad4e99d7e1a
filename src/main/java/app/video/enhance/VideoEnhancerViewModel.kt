/*
 * Keeps one enhance task in a state flow that is fed from the task repository. It polls the server
 * for the task's status while the task is uploaded. Every change to the state calls
 * pollTaskStatus, which starts at most one polling job at a time. Each poll result is saved
 * through the repository. Polling stops on an error, on completion, or after the configured number
 * of rounds.
 */
package app.video.enhance

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.google.android.gms.tasks.Task
import app.config2.ApiClient
import app.config2.ApiService
import app.config2.EnhanceTaskRepository
import app.config2.RemoteConfigManager
import app.editor.core.SubscriptionViewModel
import app.result.fetchDataWithLoader
import app.watermark2.unboxBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.network.model.EnhanceVideoTaskResponse
import java.util.UUID

class VideoEnhancerViewModel(
    apiClient: ApiClient,
    configApiApiService: ApiService,
    val context: Application,
    val apiService: app.auth.ApiService,
    val taskRepository: EnhanceTaskRepository,
) : SubscriptionViewModel(apiClient, configApiApiService, context, apiService) {
    /**
     * A blank taskId here keeps pollTaskStatus from starting.
     */
    val taskState = MutableStateFlow(EnhanceVideoTask())
    val uiState4: StateFlow<EnhanceVideoTask> = taskState.asStateFlow()

    /**
     * At most one poll loop runs at a time, because pollTaskStatus returns early while this job is
     * active.
     */
    var pollJob: Job? = null

    init {
        // Mirrors the stored task into the local state.
        viewModelScope.launch { taskRepository.observeTasks().collect(TaskListCollector(this@VideoEnhancerViewModel, 0)) }
        // Restarts polling whenever the task changes.
        viewModelScope.launch { taskState.collect { pollTaskStatus() } }
    }

    fun pollTaskStatus() {
        val repeatTime: Int = RemoteConfigManager.getVideoEnhancerConfig().taskCheckRepeatTime ?: 100
        // Nothing is polled for a blank id or for a video that is not yet uploaded. An active job
        // is left running rather than restarted, so repeated state emissions do not stack loops.
        if (currentTaskId().isBlank() || !taskState.value.isVideoUploaded || pollJob?.isActive.unboxBoolean()) return
        val pollTimeMillis: Long =
            ((RemoteConfigManager.getVideoEnhancerConfig().taskCheckInterval ?: 10) * 1000).toLong()
        pollJob?.cancel()
        pollJob = viewModelScope.launch(Dispatchers.IO) {
            var count: Int = 0
            // count++ compares before it increments, so the body runs exactly repeatTime times; a
            // value of 0 or less sends no request.
            while (repeatTime > count++) {
                val shouldStop = fetchTaskStatus()
                if (shouldStop) return@launch
                delay(pollTimeMillis)
            }
        }
    }

    /** Returns true when polling should stop. */
    private suspend fun fetchTaskStatus(): Boolean {
        // An error result stops polling. A task that is already completed also stops polling,
        // without being saved. Otherwise the merged status is saved, and polling continues until
        // that saved task reports completion.
        val result = fetchDataWithLoader<EnhanceVideoTaskResponse> {
            taskRepository.getTaskStatus(currentTaskId())
        }
        when (result) {
            is CustomResult.Error -> return true
            is CustomResult.Success -> {
                val response = result.data
                if (!taskState.value.isCompleted) {
                    val updatedTask = taskRepository.withStatus(taskState.value, response)
                    taskRepository.updateTask(updatedTask)
                    return updatedTask.isCompleted
                }
                return true

            }
        }
        return false
    }

    /**
     * Deletes the stored task and cancels its background work. The work id comes from this view
     * model if set, or else from the task; UUID.fromString throws on a malformed string.
     */
    suspend fun deleteLocalVideo() {
        taskRepository.deleteTask(currentTaskId())
        (localVideoUuid ?: taskState.value.uploadedVideoLocalUUID?.let { UUID.fromString(it) })?.let { uuid ->
            WorkManager.getInstance(context).cancelWorkById(uuid)
        }
    }

    fun currentTaskId(): String {
        return taskState.value.taskId
    }

    var uploadJob: Job? = null
    private var localVideoUuid: UUID? = null

    /**
     * The FCM token is asked for before a new task is made; whatever its result, the task is
     * then created on the server under a new id (TaskPollCoroutine).
     */
    fun onFcmTokenResult(result: Task<String>) {
        viewModelScope.launch(block = TaskPollCoroutine(this, UUID.randomUUID().toString()))
    }

    override fun onCleared() {
        // Only the poll job is cancelled here, because the viewModelScope coroutines end with the
        // scope when the view model is cleared.
        pollJob?.cancel()
    }

}
