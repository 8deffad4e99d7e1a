/*
 * Loads the first page of template categories into the view model's loading state. It marks
 * loading, fetches on the IO dispatcher, then publishes EmptyResult on error or a Bundle2 without
 * hidden sections.
 */
package app.binding

import app.config.CoreFoundationApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.screen.home.list.Application2

class TemplateCategoriesLoader(private val viewModel: app.binding.EditorViewModel) {

    suspend operator fun invoke() {
        viewModel.loadingState.update { LoadingResult }
        // Only page 0 with up to 20 categories is requested, and no further pages are fetched
        // here.
        val url = CoreFoundationApiService.baseUrl() + "api/templates/v1/categories" +
            "?page=0&page_size=20"

        when (
            val response = withContext(Dispatchers.IO) {
                viewModel.melvoVanApi.fetchCategories(url)
            }
        ) {
            is CustomResult.Error -> {
                viewModel.loadingState.update { EmptyResult }
            }

            is CustomResult.Success -> {
                // A null list becomes empty, so a success without data still gives an empty
                // Bundle2, not EmptyResult.
                val categories = response.data.data.orEmpty()
                viewModel.loadingState.update {
                    Bundle2(
                        // Sections listed as hidden are not shown on the home screen
                        categories.filterNot { category ->
                            category.section in Application2.hiddenSections
                        },
                    )
                }
            }
        }
    }
}
