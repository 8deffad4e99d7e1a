package app.video.enhance

/**
 * Passes the path to apiService.downloadFile. StartEnhanceCoroutine reads the result as a
 * VideoTaskResponse.
 */
suspend fun EnhanceVideoViewModel.UploadVideoCoroutine(videoPath: String) =
    apiService.downloadFile(videoPath)
