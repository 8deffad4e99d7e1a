package app.video.enhance

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import enhance.EnhanceOption
import errors.ListItemHolder
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as BillingService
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
    val context: Context,
    val apiService: ApiService,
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
                    ResetTaskCoroutine(task)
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
        // With no network the error is reported and no download is launched.
        if (!AppUtils.isNetworkAvailable(context)) {
            emitError(NoNetworkError())
            return
        }
        // Holds the most recent download. Each call replaces the reference.
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            StartEnhanceCoroutine(enhancePath)
        }
    }

    fun saveEnhancedVideo() {
        val enhancePath = taskState.value.enhancePath ?: return
        viewModelScope.launch { EnhanceVideoUploader(this@EnhanceVideoViewModel, enhancePath).upload() }
    }

    /** The error the screen shows, if any. */
    val errorState = MutableStateFlow<ListItemHolder?>(null)

    /** What the player shows: the enhanced video, the original, or both to compare. */
    val enhanceOption = MutableStateFlow(EnhanceOption.COMPARE)

    fun setErrorState(state: ListItemHolder?) {
        errorState.value = state
    }

    /** The task goes to the upload dialog: the screen waits. */
    fun markUploadPending() {
        setLoadingState(true)
    }

    /** The upload dialog's result: its finished (completed or failed) task. */
    fun onUploadResult(result: Bundle) {
        clearUiState()
        val task = BundleCompat.getParcelable(result, "data", EnhanceVideoTask::class.java) ?: return
        // The stored task does not hold the picked video's path; the current one is kept.
        updateTask(task.copy(originPath = task.originPath ?: taskState.value.originPath))
        if (task.isCompleted) downloadEnhancedVideo()
    }

    /** Downloads the current task's result unless a download is running. */
    suspend fun downloadResultVideo(context: Context, task: EnhanceVideoTask) {
        if (downloadJob?.isActive != true) downloadEnhancedVideo()
    }

    fun onQualityChanged(option: EnhanceOption) {
        enhanceOption.value = option
    }

    fun onVideoLoaded() {
        clearUiState()
    }

    /** Saves the enhanced video (the checks are EnhancerActionClick's). */
    fun save() {
        saveEnhancedVideo()
    }

    /** Counts one save of the enhance feature in the analytics. */
    suspend fun trackEnhanceEvent(service: String) {
        Firebase.analytics.logEvent("ENHANCE_SAVED", bundleOf("service" to service))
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
