package imageedit

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.BitmapProcessor
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * A bitmap editor's view model. Only its Koin definition (ModuleDefinitionLambda kind 0) names it,
 * so it holds just the constructor that the definition calls.
 */
class BitmapEditorViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    bitmapProcessor: BitmapProcessor,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
