/*
 * Sends one erase request for the current image and applies the outcome to the view model. With no
 * session, the base image is saved and decoded first. The caller's bitmap is then scaled to the
 * base image, and any mask is merged into the base image on the IO dispatcher. Without a mask, the
 * image and result ids come from the top of the undo stack. On success the response and metadata
 * are applied. An error is reported through handleError and returns before the ready flag is
 * handled.
 */
package app.remove.controller

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import app.config2.MergeMaskTask
import removal.SubmitRemovalEvent
import stacks.StackUtils
import app.watermark2.AppUtils

suspend fun eraseObject(
    viewModel: RemoveObjectViewModel,
    bitmap: Bitmap?,
    maskBitmap: Bitmap?,
    rects: List<Any>,
    isRetainingText: Boolean,
    isRetainingWires: Boolean,
) {
    val operation = SubmitRemovalEvent

    // 1600 is reported when there is no connection
    if (!AppUtils.isNetworkAvailable(viewModel.context)) {
        viewModel.handleError(1600, operation)
        return
    }

    var currentBitmap: Bitmap? = viewModel.bitmapState.value
    val sessionId = viewModel.sessionId
    // With no session yet, the base image comes from saving and decoding the input; if saving
    // yields no uri, the base stays null, so the resized and masked bitmaps are null as well.
    if (sessionId == null || sessionId.length == 0) {
        val uri = viewModel.tracker.saveImage("remove_object", viewModel.inputUri, null)
        currentBitmap = uri?.let { viewModel.repository.decodeUri(it) }
    }

    // Scales to the base image's exact size, so a 4000x3000 base gives a 4000x3000 copy; if either
    // bitmap is missing, null is sent.
    val resizedBitmap: Bitmap? = if (bitmap != null && currentBitmap != null) {
        withContext(Dispatchers.IO) { Bitmap.createScaledBitmap(bitmap, currentBitmap.width, currentBitmap.height, true) }
    } else {
        null
    }

    val maskedBitmap: Bitmap? = if (currentBitmap == null) {
        null
    } else if (maskBitmap != null) {
        withContext(Dispatchers.IO, MergeMaskTask(viewModel.repository, maskBitmap, currentBitmap, null))
    } else {
        currentBitmap
    }

    // With a mask the image id is empty; without one it is the top undo entry's image id, or the
    // view model's own id when the stack is empty.
    val imageId = if (maskBitmap == null) {
        StackUtils.peekOrNull(viewModel.history.undoStack)?.imageId ?: viewModel.imageId
    } else {
        ""
    }

    var resultId: String? = null
    // A previous result id is passed only when there is no mask and the top undo entry reports a
    // result.
    if (maskBitmap == null) {
        val entry = StackUtils.peekOrNull(viewModel.history.undoStack)
        if (entry != null && entry.hasResult) {
            resultId = entry.resultSessionId
        }
    }

    val uiState = viewModel.maskState
    val useSuperErase = uiState.value.isProUser && uiState.value.isSuperEraseEnabled
    val currentSessionId = viewModel.sessionId ?: ""
    val detectedObjects = uiState.value.detectedObjects ?: emptyList()
    val textMask = uiState.value.textMask
    // A text mask is sent only while text is retained, not already removed and non-empty; the wire
    // mask below follows the same rule.
    val textMaskToSend =
        if (textMask == null || !isRetainingText || uiState.value.isTextRemoved || textMask.length <= 0) null else textMask
    val wireMask = uiState.value.wireMask
    val wireMaskToSend =
        if (wireMask != null && isRetainingWires && !uiState.value.isWireRemoved && wireMask.length > 0) wireMask else null

    val result = viewModel.store.eraseObjects(
        useSuperErase,
        currentSessionId,
        imageId,
        maskedBitmap,
        resultId,
        resizedBitmap,
        rects,
        detectedObjects,
        textMaskToSend,
        wireMaskToSend,
    )
    when (result) {
        is CustomResult.Success -> {
            val response = result.data.response
            val newSessionId = response.sessionId
            // Only the first session id seen is kept; later responses leave lastSessionId as it
            // is.
            if (newSessionId != null && viewModel.lastSessionId == null) {
                viewModel.lastSessionId = newSessionId
            }
            viewModel.applyResultData(result.data.metadata)
            viewModel.applyEraseResult(response, result.data.objectList, isRetainingText, isRetainingWires)
        }
        is CustomResult.Error -> {
            viewModel.handleError(result.errorCode, operation)
            // Returning here skips the dismissal below, so after an error ready stays set.
            return
        }
    }

    // Clearing ready means a later call dismisses again only if ready has been set again.
    if (viewModel.ready) {
        viewModel.tracker.dismiss()
        viewModel.ready = false
    }
}
