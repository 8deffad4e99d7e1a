package app.config2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import java.io.File
import app.auth.ApiService
import app.scan.ScanResult
import core.SessionStore
import ixvelio.app.remove.network.model.CustomResult

/**
 * A text or wire scan's suggestion: whether anything was found, the path of its mark (the found
 * pixels tinted, transparent elsewhere; the server reads it as the mask to erase), and the
 * server's key of the scanned picture.
 */
data class ScanSuggestion(val detected: Boolean, val resultPath: String?, val imageKey: String?)

/** The scan calls' repository (text and wire detection); its members come with its callers. */
class AnalyticsTracker(val application: Application, val apiService: ApiService, val apiClient: ApiClient) {

    /** The text of the scan's picture (the upload's file), as the server finds it. */
    suspend fun fetchSuggestion(imageKey: String?): CustomResult<ScanSuggestion> =
        mark(TextDetectionJob(apiClient.originalImageFile(), this).execute())

    /** The wires of the picture the server knows as [imageKey] (else of the upload's file), as the server finds them. */
    suspend fun fetchWire(imageKey: String?): CustomResult<ScanSuggestion> =
        mark(ScanSubmitJob(imageKey, this).execute())

    /** [scan]'s mask (white where found) written as the mark: the found pixels in a see-through red. */
    private fun mark(scan: CustomResult<*>): CustomResult<ScanSuggestion> {
        val found = when (scan) {
            is CustomResult.Error -> return scan
            is CustomResult.Success -> scan.data as ScanResult
        }
        val bytes = found.boxes?.let { Base64.decode(it, Base64.DEFAULT) }
        val mask = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (!found.isHaveText || mask == null) return CustomResult.Success(ScanSuggestion(false, null, found.sessionId))
        val pixels = IntArray(mask.width * mask.height).also { mask.getPixels(it, 0, mask.width, 0, 0, mask.width, mask.height) }
        for (i in pixels.indices) pixels[i] = if (Color.red(pixels[i]) > 127) Color.argb(160, 255, 96, 96) else Color.TRANSPARENT
        val marked = Bitmap.createBitmap(pixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
        return CustomResult.Success(ScanSuggestion(true, apiClient.saveBitmap(marked, null, Bitmap.CompressFormat.PNG), found.sessionId))
    }

    /** The text ([text]) or wires marked at [markPath] erased on the server in the picture it knows as [imageKey]; the erased picture's path. */
    suspend fun erase(imageKey: String?, markPath: String, text: Boolean): CustomResult<String?> {
        val mask = Base64.encodeToString(File(markPath).readBytes(), Base64.NO_WRAP)
        val erased = SessionStore(application, apiService, apiClient).eraseObjects(
            false, imageKey.orEmpty(), "", null, null, null, emptyList(), emptyList(),
            if (text) mask else null, if (text) null else mask,
        )
        return when (erased) {
            is CustomResult.Error -> erased
            is CustomResult.Success -> CustomResult.Success(erased.data.response.editedImage?.image)
        }
    }
}
