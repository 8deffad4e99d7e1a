package app.history

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * A history view model that also takes the saved state. Only its Koin definition
 * (ViewModelDefinitions kind 7) names it, so it holds just the constructor that the definition
 * calls.
 */
class Handler2(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    savedStateHandle: SavedStateHandle,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
