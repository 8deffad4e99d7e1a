package app.video.enhance

/**
 * Passes the path to service.downloadFile. StartEnhanceCoroutine reads the result as a
 * VideoTaskResponse.
 */
suspend fun EnhanceVideoViewModel.UploadVideoCoroutine(videoPath: String) =
    service.downloadFile(videoPath)
