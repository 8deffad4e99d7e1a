/*
 * Suspends on the service's registerSource, forwarding the source URI and the optional input
 * event.
 */
package measurement.api

import android.net.Uri
import android.view.InputEvent

internal suspend fun MeasurementManager.RegisterSourceCoroutine(
    attributionSource: Uri,
    event: InputEvent?
) {
    measurementService.registerSource(attributionSource, event)
}
