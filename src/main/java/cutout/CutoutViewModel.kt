package cutout

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.removebg.RemoveBackgroundProcessor
import app.config2.ApiService as BillingRepository

/**
 * A cut-out screen's view model. Only its Koin definition (ModuleDefinitionLambda kind 18) names
 * it, so it holds just the constructor that the definition calls.
 */
class CutoutViewModel(
    removeBackgroundProcessor: RemoveBackgroundProcessor,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
