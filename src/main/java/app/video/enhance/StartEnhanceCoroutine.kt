/*
 * Shows a downloading message and runs UploadVideoCoroutine through the loader. A successful task
 * is passed to uploadSelectedVideo, and a failure emits ErrorHolder. The UI state is cleared
 * afterwards in both cases.
 */
package app.video.enhance

import app.data.VideoTaskResponse
import app.result.fetchDataWithLoader
import app.ui.state.UiEventString
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

suspend fun EnhanceVideoViewModel.StartEnhanceCoroutine(videoPath: String) {
    setUiState(UiEventString(R.string.exo_download_downloading))
    val response = fetchDataWithLoader<VideoTaskResponse> {
        UploadVideoCoroutine(videoPath)
    }
    when (response) {
        is CustomResult.Success -> {
            val task = response.data
            uploadSelectedVideo(task)
        }

        is CustomResult.Error -> emitError(ErrorHolder)
    }

    clearUiState()
}
