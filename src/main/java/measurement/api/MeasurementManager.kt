/*
 * Exposes a MeasurementService through ListenableFuture methods. getMeasurementApiStatus,
 * registerSource and registerTrigger each start an async coroutine on Dispatchers.Default and
 * convert the resulting Deferred with toListenableFuture.
 */
package measurement.api

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import concurrent.toListenableFuture
import measurement.service.DeletionRequest
import measurement.service.MeasurementService
import measurement.service.WebSourceRequest
import measurement.service.WebTriggerRequest

/**
 * The service is public so that the internal extension coroutines in this package can reach it.
 */
class MeasurementManager(val measurementService: MeasurementService) : AsyncMeasurementManager() {
    fun deleteRecords(deletionRequest: DeletionRequest): ListenableFuture<Any> {
        throw NullPointerException()
    }

    /**
     * The scope is created for each call and never kept, so the returned future is the only handle
     * on the work.
     */
    fun getMeasurementApiStatus(): ListenableFuture<Any> = CoroutineScope(Dispatchers.Default).async { measurementService.getMeasurementApiStatus() }.toListenableFuture()

    /**
     * Overrides AsyncMeasurementManager, and a null event is passed to the service unchanged.
     */
    override fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Any> = CoroutineScope(Dispatchers.Default).async { RegisterSourceCoroutine(attributionSource, event) }.toListenableFuture()

    fun registerTrigger(trigger: Uri): ListenableFuture<Any> = CoroutineScope(Dispatchers.Default).async { RegisterTriggerCoroutine(trigger) }.toListenableFuture()

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Any> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Any> {
        throw NullPointerException()
    }
}
