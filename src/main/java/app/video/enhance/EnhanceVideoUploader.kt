/*
 * Saves an enhanced video: the repository turns the path into a file URL, which is published as
 * saveResultState, and then the current task is awaited. After that, a stored save counter is
 * raised and an analytics event is logged. A failure at either stage emits a plain ErrorState.
 * Loading is switched on at the start and the UI state is cleared at the end on every path.
 */
package app.video.enhance

import android.net.Uri
import androidx.lifecycle.viewModelScope
import core.AppContextHolder
import app.watermark2.AppUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.data.SaveImageResult

class EnhanceVideoUploader(
    private val viewModel: EnhanceVideoViewModel,
    private val path: String
) {
    suspend fun upload() {
        viewModel.setLoadingState(true)
        try {
            val uriString = viewModel.repository.getFileUrl(path)
            val uri = Uri.parse(uriString)
            viewModel.saveResultState.update {
                SaveImageResult(
                    outputUri = uri,
                    internalUri = uri
                )
            }
            // The taskId is read at this moment from the current taskState.
            viewModel.repository.waitForTask(viewModel.taskState.value.taskId)
            try {
                // Launched separately, so the counter update does not wait for it and its failures
                // skip the inner catch.
                viewModel.viewModelScope.launch { viewModel.trackEnhanceEvent("enhance_video") }
                val current =
                    AppUtils.getInt(AppContextHolder.appContext(), "SAVED_ENHANCE_VIDEO_COUNT")
                // Read, then write one more, so a stored 3 becomes 4.
                AppUtils.putInt(
                    AppContextHolder.appContext(),
                    "SAVED_ENHANCE_VIDEO_COUNT",
                    current + 1
                )
            } catch (e: Exception) {
                viewModel.emitError(ErrorState())
            }
        } catch (e: Exception) {
            viewModel.emitError(ErrorState())
        }
        viewModel.clearUiState()
    }
}
