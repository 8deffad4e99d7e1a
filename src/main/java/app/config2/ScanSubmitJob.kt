/*
 * Submits an image for wire detection and converts the reply into a ScanResult. execute fills a
 * fresh ScanObjectModel and sends it to detectWires through IdRange.retry. An error result is
 * returned unchanged. A success is wrapped as a ScanResult with empty checked and alert box lists.
 */
package app.config2

import app.network.IdRange
import app.scan.ScanResult
import app.watermark2.unboxBoolean
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanSubmitJob(
    private val sessionId: String?,
    private val repository: AnalyticsTracker,
) {
    suspend fun execute(): CustomResult<*> {
        val model = ScanObjectModel()
        // A null or empty session id makes the model carry the original image file from apiClient
        // instead. A present id is the only thing set on the model.
        if (sessionId.isNullOrEmpty()) {
            model.setOriginalPreviewImage(repository.apiClient.originalImageFile())
        } else {
            model.setSessionId(sessionId)
        }
        return when (
    val result =
        IdRange.retry(requestBlock = {
            repository.apiService.detectWires(
                model.getSessionId(),
                model.getOriginalPreviewImage()
            )
        })
) {
    is CustomResult.Error -> result
    is CustomResult.Success -> {
        val data = result.data
        // The wire flag fills isHaveText after unboxBoolean, and the mask becomes the result's
        // boxes.
        CustomResult.Success(
            ScanResult(
                sessionId = data.sessionId,
                checkedBoxes = emptyList(),
                alertBoxes = emptyList(),
                boxes = data.mask,
                isHaveText = data.havingWire.unboxBoolean()
            )
        )
    }
}
    }
}
