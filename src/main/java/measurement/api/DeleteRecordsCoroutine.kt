/*
 * Suspends on the service's deleteRecords and returns its result unchanged.
 */
package measurement.api

internal suspend fun MeasurementManager.DeleteRecordsCoroutine() = measurementService.deleteRecords()
