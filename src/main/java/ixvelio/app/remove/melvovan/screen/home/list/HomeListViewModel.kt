package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.melvovan.TemplateRepository
import app.melvovan.home.TemplateListViewModel
import app.config2.ApiService as BillingRepository

/**
 * The templates home list's view model. Only its Koin definition (ModuleDefinitionLambda kind 16)
 * names it, so it holds just the constructor that the definition calls.
 */
class HomeListViewModel(
    templateRepository: TemplateRepository,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : TemplateListViewModel(templateRepository, apiClient, billingRepository, context, apiService)
