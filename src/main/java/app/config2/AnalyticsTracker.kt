package app.config2

import android.app.Application
import app.auth.ApiService
import app.scan.ScanResult
import core.SessionStore
import ixvelio.app.remove.network.model.CustomResult

/**
 * A text or wire scan's suggestion: whether anything was found, the path of the picture with it
 * erased, and the server's key of the scanned picture.
 */
data class ScanSuggestion(val detected: Boolean, val resultPath: String?, val imageKey: String?)

/** The scan calls' repository (text and wire detection); its members come with its callers. */
class AnalyticsTracker(val application: Application, val apiService: ApiService, val apiClient: ApiClient) {

    /** The text of the scan's picture (the upload's file), marked by the server and erased. */
    suspend fun fetchSuggestion(imageKey: String?): CustomResult<ScanSuggestion> =
        erase(TextDetectionJob(apiClient.originalImageFile(), this).execute(), text = true)

    /** The wires of the picture the server knows as [imageKey] (else of the upload's file), marked and erased. */
    suspend fun fetchWire(imageKey: String?): CustomResult<ScanSuggestion> =
        erase(ScanSubmitJob(imageKey, this).execute(), text = false)

    /** What was found ([scan]'s mask) is erased on the server, in the picture it was found in. */
    private suspend fun erase(scan: CustomResult<*>, text: Boolean): CustomResult<ScanSuggestion> {
        val found = when (scan) {
            is CustomResult.Error -> return scan
            is CustomResult.Success -> scan.data as ScanResult
        }
        if (!found.isHaveText || found.boxes.isNullOrEmpty()) return CustomResult.Success(ScanSuggestion(false, null, found.sessionId))
        val mask = found.boxes
        val erased = SessionStore(application, apiService, apiClient).eraseObjects(
            false, found.sessionId.orEmpty(), "", null, null, null, emptyList(), emptyList(),
            if (text) mask else null, if (text) null else mask,
        )
        return when (erased) {
            is CustomResult.Error -> erased
            is CustomResult.Success -> CustomResult.Success(ScanSuggestion(true, erased.data.response.editedImage?.image, found.sessionId))
        }
    }
}
