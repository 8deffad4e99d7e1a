package app.dialog2

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * The dialogs' view model; its definition starts the subscription sync on each instance. Only its
 * Koin definition (ViewModelDefinitions kind 24 and ModuleDefinitionLambda kind 8) names it, so it
 * holds just the constructor that the definition calls.
 */
class DialogViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
