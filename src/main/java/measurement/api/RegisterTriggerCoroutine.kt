/*
 * Suspends on the service's registerTrigger with the trigger URI and discards its result.
 */
package measurement.api

import android.net.Uri

internal suspend fun MeasurementManager.RegisterTriggerCoroutine(trigger: Uri) {
    measurementService.registerTrigger(trigger)
}
