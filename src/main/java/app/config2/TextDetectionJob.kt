/*
 * Sends one image file to text detection and converts the reply into a ScanResult. execute sets
 * only the image on a fresh ScanObjectModel and runs detectText through IdRange.retry. An error
 * result is returned unchanged. On success it copies the session id and mask and unboxes the
 * having-text flag.
 */
package app.config2

import app.network.IdRange
import app.scan.ScanResult
import app.watermark2.unboxBoolean
import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

class TextDetectionJob(
    private val imageFile: File,
    private val repository: AnalyticsTracker,
) {
    suspend fun execute(): CustomResult<*> {
        val model = ScanObjectModel()
        model.setOriginalPreviewImage(imageFile)
        return when (
    val result =
        IdRange.retry(requestBlock = {
            repository.apiService.detectText(
                model.getSessionId(),
                model.getOriginalPreviewImage()
            )
        })
) {
    is CustomResult.Error -> result
    is CustomResult.Success -> {
        val data = result.data
        CustomResult.Success(
            ScanResult(
                sessionId = data.sessionId,
                checkedBoxes = emptyList(),
                alertBoxes = emptyList(),
                boxes = data.mask,
                isHaveText = data.havingText.unboxBoolean()
            )
        )
    }
}
    }
}
