/*
 * Runs one object scan for the remove-object view model and publishes the result as screen state,
 * mask state and analytics. It sets a loading state and writes the input image when no session
 * exists yet. It then runs DetectObjectsTask on the IO dispatcher. On success it records the
 * session id, decides on the Super Erase tooltip, fills maskState and logs the duration. On error
 * it passes the code to handleError and shows the empty state.
 */
package app.remove.controller

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ScanResult
import repository.DetectObjectsTask
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import removal.LoadObjectsEvent
import screenstate.Empty as IdleScreenState
import screenstate.ObjectsDetected as ReadyScreenState
import screenstate.Loading as ScanScreenState
import tracking.AnalyticsEvents
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import app.watermark2.BooleanDataCoroutine

/**
 * startTime must be in milliseconds on the System.currentTimeMillis clock, since the duration is
 * computed against it.
 */
class ScanObjectsCoroutine(
    val viewModel: RemoveObjectViewModel,
    val startTime: Double,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        viewModel.setScreenState(
            ScanScreenState(
                true,
                listOf(*
                    arrayOf(
                        R.string.loading_scanning_object_message,
                        R.string.loading_finding_suggestion_message,
                    )
                )
            )
        )
        // The image is written only when there is no session yet, so a rescan within an existing
        // session does not write it again.
        if (viewModel.lastSessionId.isNullOrEmpty()) {
            viewModel.tracker.writeImage("remove_object", viewModel.inputUri, null)
        }
        val store = viewModel.store
        val lastSessionId = viewModel.lastSessionId
        val result = withContext(
            Dispatchers.IO,
            DetectObjectsTask(lastSessionId, store, null) as suspend CoroutineScope.() -> CustomResult<*>
        )
        when (result) {
            is CustomResult.Success<*> -> {
                val data = result.data as ScanResult
                val scannedSessionId = data.sessionId
                // Only a null id is replaced; an existing id, even an empty one, is kept though
                // the scan's id may differ.
                if (viewModel.lastSessionId == null) {
                    viewModel.lastSessionId = scannedSessionId
                }

                val uiFlow = viewModel.maskState
                val shouldTextMask = if (uiFlow.value.isProUser && uiFlow.value.isSuperEraseEnabled) {
                    // The check runs on the IO dispatcher and this coroutine suspends until it
                    // finishes. The Super Erase setting tooltip needs a pro user, super erase
                    // enabled and a false result from that check (it was not shown before).
                    !withContext(
                        Dispatchers.IO,
                        BooleanDataCoroutine(2, null) as suspend CoroutineScope.() -> Boolean
                    )
                } else false

                // The suggestion message is hidden when the tooltip shows or when there are no
                // suggestions.
                val showMessage = !shouldTextMask && data.suggestions.isNotEmpty()

                uiFlow.update { value ->
                    value.copy(
                        detectedObjects = data.objects,
                        suggestedObjectIds = data.suggestions,
                        shouldShowSuggestionMessage = showMessage,
                        shouldShowSuperEraseSettingTooltip = shouldTextMask
                    )
                }

                // Launched as a separate coroutine in viewModelScope so the screen state and
                // analytics below do not wait for the DataStore write.
                if (shouldTextMask) {
                    viewModel.viewModelScope.launch { ApplicationWarmupCoroutine.run() }
                }

                // With no detected objects the screen goes to the empty state, whatever the
                // suggestions hold.
                viewModel.setScreenState(
                    if (data.objects.isNotEmpty()) ReadyScreenState else IdleScreenState
                )

                // Example: a startTime 2,340 ms before now gives 2.34 seconds, formatted as "2.3";
                // String.format uses the default locale, so the separator may be a comma.
                val duration = (System.currentTimeMillis() - startTime) / 1000
                val durationStr = String.format("%.1f", duration)

                val sessionId = viewModel.lastSessionId
                Bundle().apply {
                    putString("session_id", sessionId ?: "")
                    putString("duration", durationStr)
                }.let { bundle ->
                    Firebase.analytics.logEvent(
                        "REMOVE_OBJECT_SCAN_OBJECTS",
                        bundle
                    )
                }

                // The flag is cleared after the first successful scan, so later scans skip this
                // event unless isFirstScan is set true again.
                if (viewModel.isFirstScan) {
                    AnalyticsEvents.firstTimeProcessedEvent(viewModel.imageId).log()
                    viewModel.isFirstScan = false
                }
            }

            is CustomResult.Error -> {
                // maskState is not touched on error, so objects from an earlier scan stay in it
                // while the screen shows the empty state.
                viewModel.handleError(result.errorCode, LoadObjectsEvent)
                viewModel.setScreenState(IdleScreenState)
            }
        }
    }
}
