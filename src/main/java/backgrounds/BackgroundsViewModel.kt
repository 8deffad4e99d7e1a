package backgrounds

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * A backgrounds screen's view model. Only its Koin definition (ModuleDefinitionLambda kind 27)
 * names it, so it holds just the constructor that the definition calls.
 */
class BackgroundsViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
