package tools

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ImageToolsContext
import app.edit.upload.ImageSaver
import app.editor.core.SubscriptionViewModel
import app.config2.ApiService as BillingRepository

/**
 * The image tools' view model. Only its Koin definition (ModuleDefinitionLambda kind 6) names it,
 * so it holds just the constructor that the definition calls.
 */
class ImageToolsViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    imageToolsContext: ImageToolsContext,
    savedStateHandle: SavedStateHandle,
    imageSaver: ImageSaver,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
