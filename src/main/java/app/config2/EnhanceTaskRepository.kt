package app.config2

import android.app.Application
import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.auth.ApiService
import app.data.VideoTaskResponse
import app.support2.SupportConfig
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.network.model.EnhanceVideoTaskResponse
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import videodata.IVideosLocalDataSource

/**
 * The video enhancer's tasks: the server's side (status, result file) through ApiService and the
 * local side in the Room database. A task's video is uploaded by EnhanceVideoUploadWorker, which
 * reports back through IVideosLocalDataSource.
 */
class EnhanceTaskRepository(
    private val application: Application,
    private val apiService: ApiService,
    private val supportConfig: SupportConfig,
    database: IxveLioDatabase,
) : IVideosLocalDataSource {
    private val dao = database.enhanceVideoTaskDao()

    /** The stored tasks as last read by refreshTasks. */
    val tasks = MutableStateFlow<List<EnhanceVideoTask>>(emptyList())

    suspend fun getTaskStatus(taskId: String): EnhanceVideoTaskResponse = apiService.fetchTask(taskId)

    /** The stored tasks, again on each change. */
    fun observeTasks(): Flow<List<EnhanceVideoTask>> = dao.observeAllTasks()

    /**
     * The task with the server's status: completed once it gives a download URL, else with its
     * status and progress (a progress below 20 keeps the last known one).
     */
    fun withStatus(task: EnhanceVideoTask, response: EnhanceVideoTaskResponse): EnhanceVideoTask {
        val downloadUrl = response.downloadUrl
        return if (!downloadUrl.isNullOrBlank()) {
            task.toCompletedTask(downloadUrl)
        } else {
            task.copy(status = response.status, downloadUrl = downloadUrl, progress = response.progress?.takeIf { it >= 20 } ?: task.progress)
        }
    }

    /** Stores the task (replacing the one with its id). */
    suspend fun updateTask(task: EnhanceVideoTask) {
        dao.insertTask(task)
    }

    suspend fun deleteTask(taskId: String) {
        dao.deleteTasks(listOf(taskId))
    }

    suspend fun refreshTasks() {
        tasks.value = dao.queryAllTasks()
    }

    /**
     * Stores the task. A task whose video is not uploaded yet, with its picked video and upload URL,
     * gets the upload work enqueued; the work id is stored with it.
     */
    suspend fun uploadVideo(task: EnhanceVideoTask) {
        val path = task.originPath
        val url = task.signedUrl
        if (task.isVideoUploaded || path.isNullOrBlank() || url.isNullOrBlank()) {
            updateTask(task)
            return
        }
        val request = OneTimeWorkRequestBuilder<EnhanceVideoUploadWorker>()
            .setInputData(
                workDataOf(
                    EnhanceVideoUploadWorker.INPUT_DATA_TASK_ID to task.taskId,
                    EnhanceVideoUploadWorker.INPUT_DATA_PATH to path,
                    EnhanceVideoUploadWorker.INPUT_DATA_URL to url,
                )
            )
            .build()
        updateTask(task.copy(uploadedVideoLocalUUID = request.id.toString()))
        WorkManager.getInstance(application).enqueue(request)
    }

    /** Writes the downloaded result to a file under filesDir/videos; no body throws. */
    fun getUri(item: VideoTaskResponse): File {
        val body = requireNotNull(item.body()) { "No video in the response" }
        val dir = File(application.filesDir, "videos")
        if (!dir.exists()) dir.mkdir()
        val file = File(dir, "${System.currentTimeMillis()}.mp4")
        body.byteStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file
    }

    /** Copies the video at path to the shared Movies collection and gives its content URI. */
    fun getFileUrl(path: String): String {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, File(path).name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        val resolver = application.contentResolver
        val uri = requireNotNull(resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values))
        requireNotNull(resolver.openOutputStream(uri)).use { output -> FileInputStream(path).use { it.copyTo(output) } }
        return uri.toString()
    }

    /** Suspends until the stored task is completed; a task that is not stored throws. */
    suspend fun waitForTask(taskId: String) {
        dao.observeAllTasks().first { tasks ->
            val task = tasks.firstOrNull { it.taskId == taskId } ?: throw NoSuchElementException("No task $taskId")
            task.isCompleted
        }
    }

    /** Deletes the copies of picked and trimmed videos (filesDir/video_enhancer). */
    override suspend fun clearVideos() {
        File(application.filesDir, "video_enhancer").listFiles()?.forEach { it.delete() }
    }

    override suspend fun onUploadSuccess(taskId: String) {
        val task = dao.queryTaskById(taskId) ?: return
        updateTask(task.copy(uploadedVideoAt = System.currentTimeMillis()))
    }

    override suspend fun onUploadFailed(taskId: String) {
        val task = dao.queryTaskById(taskId) ?: return
        updateTask(task.toFailedTask())
    }
}
