package app.rate

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * The rating prompt's view model. Only its Koin definition (ViewModelDefinitions kind 3) names it,
 * so it holds just the constructor that the definition calls.
 */
class RateViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
