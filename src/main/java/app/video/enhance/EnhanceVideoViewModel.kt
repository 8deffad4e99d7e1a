package app.video.enhance

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.BillingService
import app.config2.EnhanceTaskRepository
import app.data.VideoTaskResponse
import app.editor.core.SubscriptionViewModel
import app.watermark2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.EnhanceVideoTask

class EnhanceVideoViewModel(
    context: Context,
    apiService: ApiService,
    apiClient: ApiClient,
    val repository: EnhanceTaskRepository,
    billingService: BillingService
) :
    SubscriptionViewModel(apiClient, billingService, context, apiService) {
    val saveResultState = MutableStateFlow<SaveImageResult?>(null)
    val saveResult = saveResultState.asStateFlow()
    val taskState = MutableStateFlow(EnhanceVideoTask())
    val taskStateFlow: StateFlow<EnhanceVideoTask> = taskState.asStateFlow()

    var downloadJob: Job? = null

    /**
     * A failed AI task goes to ResetTaskCoroutine and is never written to taskState. Any other
     * task replaces the current one.
     */
    fun updateTask(task: EnhanceVideoTask) {
        if (task.isFailedAITask()) {
            if (task.isFailedAITask()) {
                viewModelScope.launch {
                    ResetTaskCoroutine(this@EnhanceVideoViewModel, task)
                }
            }
        } else {
            taskState.update { task }
        }
    }

    fun downloadEnhancedVideo() {
        // No download when the result is already downloaded or there is no enhancement path.
        if (taskStateFlow.value.isResultVideoDownloaded) return
        val enhancePath = taskStateFlow.value.enhancePath
        if (enhancePath.isNullOrBlank()) return
        // This only reports the missing network. The download below is still launched.
        if (!AppUtils.isNetworkAvailable(context)) emitError(NoNetworkError())
        // Holds the most recent download. Each call replaces the reference.
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            StartEnhanceCoroutine(this@EnhanceVideoViewModel, enhancePath)
        }
    }

    fun saveEnhancedVideo() {
        val enhancePath = taskState.value.enhancePath ?: return
        viewModelScope.launch { EnhanceVideoUploader(this@EnhanceVideoViewModel, enhancePath).upload() }
    }

    suspend fun uploadSelectedVideo(item: VideoTaskResponse) {
        try {
            val localFile = repository.getUri(item)
            // The same updated copy is published and uploaded, so observers and the upload see the
            // same localPath.
            val updatedTask = taskState.value.copy(localPath = localFile.path)
            taskState.update { updatedTask }
            repository.uploadVideo(
                updatedTask
            )
        } catch (e: Exception) {
            // Any failure in resolving the file or uploading it is reported as FAILED.
            emitError(UploadErrorType.FAILED)
        }
    }
}
