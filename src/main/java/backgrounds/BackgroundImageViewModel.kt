package backgrounds

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.melvovan.BackgroundImageRepository
import app.config2.ApiService as BillingRepository

/**
 * A background image list's view model. Only its Koin definition (ModuleDefinitionLambda kind 19)
 * names it, so it holds just the constructor that the definition calls.
 */
class BackgroundImageViewModel(
    savedStateHandle: SavedStateHandle,
    backgroundImageRepository: BackgroundImageRepository,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
