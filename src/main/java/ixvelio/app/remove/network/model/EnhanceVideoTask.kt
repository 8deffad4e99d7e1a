package ixvelio.app.remove.network.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A video enhance task as stored in the EnhanceVideoTask table: the server task (id, upload and
 * download URLs, status, progress) and the local side (the downloaded result in local_path, the
 * upload work id) and the picked video (origin_path), so a reopened task still shows it.
 */
@Parcelize
@Entity
data class EnhanceVideoTask(
    @PrimaryKey val taskId: String = "",
    @ColumnInfo(name = "upload_signed_url") val signedUrl: String? = null,
    @ColumnInfo(name = "local_path") val localPath: String? = null,
    @ColumnInfo(name = "download_signed_url") val downloadUrl: String? = null,
    val progress: Int = 0,
    val quality: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long? = null,
    @ColumnInfo(name = "upload_video_at") val uploadedVideoAt: Long? = null,
    @ColumnInfo(name = "upload_video_uuid") val uploadedVideoLocalUUID: String? = null,
    @ColumnInfo(name = "ai_completed_at") val aiCompletedAt: Long? = null,
    val status: String? = null,
    @ColumnInfo(name = "origin_path") val originPath: String? = null,
) : Parcelable {

    /** Done on the server: it gave a download URL (as EnhanceVideoTaskResponse.isCompleted). */
    val isCompleted: Boolean
        get() = !downloadUrl.isNullOrBlank()

    /** The picked video has reached the server. */
    val isVideoUploaded: Boolean
        get() = uploadedVideoAt != null

    /** Uploaded and waiting for the server's result. */
    val isProcessing: Boolean
        get() = isVideoUploaded && !isCompleted && !isFailedAITask()

    /** The result is downloaded to local_path. */
    val isResultVideoDownloaded: Boolean
        get() = !localPath.isNullOrBlank()

    /** The enhanced video: the downloaded file once there, else its download URL. */
    val enhancePath: String?
        get() = localPath ?: downloadUrl

    fun isFailedAITask(): Boolean = status == STATUS_FAILED

    /** Shown in the task list: created on the server and not failed. */
    fun isValidToShow(): Boolean = taskId.isNotBlank() && !isFailedAITask()

    fun toCompletedTask(downloadUrl: String): EnhanceVideoTask =
        copy(downloadUrl = downloadUrl, progress = 100, status = STATUS_COMPLETED, aiCompletedAt = System.currentTimeMillis())

    fun toFailedTask(): EnhanceVideoTask = copy(status = STATUS_FAILED)

    companion object {
        const val STATUS_COMPLETED = "completed"
        const val STATUS_FAILED = "failed"
    }
}
