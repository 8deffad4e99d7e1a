/*
 * Uploads a local video file in the background to a URL given in the worker's input data, and
 * records the outcome against a task id. doWork reads the three input keys from the companion
 * object and wraps the upload in safeApiCall. It then maps the resulting CustomResult both to the
 * data source's success or failure callback and to the WorkManager Result.
 */
package ixvelio.app.remove.screen.video.enhance.worker

import android.content.Context
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import apicall.safeApiCall
import app.auth.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ixvelio.app.remove.network.model.CustomResult
import videodata.IVideosLocalDataSource

class EnhanceVideoUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val videosLocalDataSource by inject<IVideosLocalDataSource>()

    private val apiService by inject<ApiService>()

    override suspend fun doWork(): Result {
        // If any of the three keys is missing, the work fails at once, before any upload or data
        // source update.
        val taskId = inputData.getString(INPUT_DATA_TASK_ID) ?: return Result.failure()
        val path = inputData.getString(INPUT_DATA_PATH)?.toUri() ?: return Result.failure()
        val url = inputData.getString(INPUT_DATA_URL) ?: return Result.failure()
        // The input path is stored as a uri string; only its path part is used as the file
        // location.
        val file = File(path.path ?: "")

        // The when covers Success and Error, and each branch updates the task's local state before
        // returning.
        return when (val result = safeApiCall {
            upload(url, file)
        }) {
            is CustomResult.Success -> {
                videosLocalDataSource.onUploadSuccess(taskId)
                Result.success()
            }
            is CustomResult.Error -> {
                videosLocalDataSource.onUploadFailed(taskId)
                // Returning failure rather than retry means WorkManager will not run this upload
                // again on its own.
                Result.failure()
            }
        }
    }

    /** Sends the file's bytes to the signed upload URL. */
    private suspend fun upload(url: String, file: File) =
        apiService.uploadVideo(url, file.asRequestBody("video/mp4".toMediaType()))

    /**
     * Keys under which callers must put the task id, the file uri and the upload URL in the input
     * data.
     */
    companion object {
        const val INPUT_DATA_TASK_ID = "task_id"
        const val INPUT_DATA_PATH = "path"
        const val INPUT_DATA_URL = "url"
    }
}
