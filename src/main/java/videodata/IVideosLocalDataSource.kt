package videodata

/**
 * The locally kept videos of the video enhancer and the upload outcome of each task, as the
 * upload and clear workers report them.
 */
interface IVideosLocalDataSource {
    /** Deletes the local video copies. */
    suspend fun clearVideos()

    /** The task's video reached the server. */
    suspend fun onUploadSuccess(taskId: String)

    /** The task's video upload failed. */
    suspend fun onUploadFailed(taskId: String)
}
