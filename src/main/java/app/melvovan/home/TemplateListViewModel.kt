package app.melvovan.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config.CoreFoundationApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.melvovan.TemplateRepository
import app.melvovan.TemplateTextMapper
import calls.safeCall
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.config2.ApiService as SubscriptionRepository

/**
 * The template categories of the server, page by page, each with its templates. [templates] holds
 * what has been loaded; [isLoading] is true while a page is on its way.
 */
open class TemplateListViewModel(
    val templateRepository: TemplateRepository,
    @JvmField val apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService), KoinComponent {

    private val melvoVanApi: CoreFoundationApiService by inject()

    val templates = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())
    val isLoading = MutableStateFlow(false)

    private var nextPage = 0
    private var endReached = false
    private var pageJob: Job? = null

    /** Loads the first page again; what [templates] holds stays shown until it arrives. */
    fun loadPagingTemplates(source: Any?) {
        pageJob?.cancel()
        nextPage = 0
        endReached = false
        pageJob = null
        loadNextPage()
    }

    /** Loads the next page, once the list has been scrolled to its end; nothing while one loads. */
    fun updateFilters(source: Any?) {
        loadNextPage()
    }

    private fun loadNextPage() {
        if (endReached || pageJob?.isActive == true) return
        val page = nextPage
        pageJob = viewModelScope.launch {
            isLoading.value = true
            val url = CoreFoundationApiService.baseUrl() + "api/templates/v1/categories" +
                "?page=$page&page_size=$PAGE_SIZE"
            val result = safeCall { melvoVanApi.fetchCategories(url) }
            if (result is CustomResult.Success) {
                val categories = result.data.data.orEmpty()
                // Each category's templates are fetched at once; a category whose call fails
                // shows without templates.
                val filled = categories.map { category ->
                    async {
                        val id = category.id.orEmpty()
                        val items = (TemplateTextMapper(templateRepository, id).mapTemplates() as? CustomResult.Success)?.data
                        MelvoVanHomeTemplateCategory(id, category.name, category.section, category.thumbnailUrl, items)
                    }
                }.awaitAll()
                templates.update { if (page == 0) filled else it + filled }
                nextPage = page + 1
                endReached = categories.size < PAGE_SIZE
            }
            isLoading.value = false
        }
    }

    companion object {
        /** Categories of one page. */
        const val PAGE_SIZE = 20
    }
}
