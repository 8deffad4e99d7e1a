/*
 * Sends the model's session id and original preview image to detectWires once, without retry, and
 * returns the untyped reply unchanged.
 */
package app.config2

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanDataFetchJob(
    private val repository: AnalyticsTracker,
    private val model: ScanObjectModel,
) {
    suspend fun execute(): Any? {
    return repository.apiService.detectWires(model.getSessionId(),model.getOriginalPreviewImage())
    }
}
