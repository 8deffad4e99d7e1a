package app.removebg.editor

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * A remove-background editor view model. Only its Koin definition (ViewModelDefinitions kind 12)
 * names it, so it holds just the constructor that the definition calls.
 */
class EditorState(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
