package app.editor.core

import android.content.Context
import app.config2.ApiClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import uievent.EditorNavigationEvent
import uievent.UiEvent
import app.config2.ApiService as BillingRepository
import app.auth.ApiService

/**
 * Base of the single-tool editors' view models (restyle, AI hair, anime...): the image store, the
 * app's server and the events for the screen (error popup with retry, premium screen).
 */
open class BaseViewModel(
    val apiClient: ApiClient,
    billingRepository: BillingRepository,
    val context: Context,
    val apiService: ApiService
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService) {

    private val screenEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val navigationEvents: SharedFlow<UiEvent> = screenEvents.asSharedFlow()

    /** The tool's name in saved results and counters, e.g. "restyle". */
    open fun featureName(): String = ""

    fun sendEvent(event: UiEvent) {
        screenEvents.tryEmit(event)
    }

    /** A failed server call: the screen shows the error for [errorCode]; its retry sends [retryEvent] back. */
    fun handleError(errorCode: Int, retryEvent: UiEvent?) {
        sendEvent(EditorNavigationEvent.ShowErrorDialog(errorCode, retryEvent))
    }

    /** Removes the tool's own temporary files; called when the view model is cleared. */
    open fun deleteTempFiles() {}

    override fun onCleared() {
        deleteTempFiles()
        super.onCleared()
    }
}
