package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * The layer editor's insert-graphic view model. Only its Koin definition (ModuleDefinitionLambda
 * kind 22) names it, so it holds just the constructor that the definition calls.
 */
class GraphicViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
