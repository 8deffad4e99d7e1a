package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.gallery.MediaStoreQuery
import app.config2.ApiService as BillingRepository

/**
 * The layer editor's insert-from-gallery view model: the gallery's albums are read through
 * [repository]. Only its Koin definition (ModuleDefinitionLambda kind 28) builds it, so it holds
 * just that constructor.
 */
class GalleryViewModel(
    val repository: MediaStoreQuery,
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService)
