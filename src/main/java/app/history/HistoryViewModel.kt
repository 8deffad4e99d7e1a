package app.history

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * The history screen's view model. Only its Koin definition (ViewModelDefinitions kind 6) names
 * it, so it holds just the constructor that the definition calls.
 */
class HistoryViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
