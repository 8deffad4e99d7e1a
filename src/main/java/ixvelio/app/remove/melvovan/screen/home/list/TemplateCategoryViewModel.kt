package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.melvovan.TemplateRepository
import app.melvovan.home.TemplateListViewModel
import app.config2.ApiService as SubscriptionRepository

/** The template list screen's view model: the server's categories, page by page. */
class TemplateCategoryViewModel(
    templateRepository: TemplateRepository,
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : TemplateListViewModel(templateRepository, apiClient, subscriptionRepository, context, apiService) {

    companion object {
        /** The source the screen loads from: all categories. */
        val DEFAULT_SOURCE: Any? = null
    }
}
