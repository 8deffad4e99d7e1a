/*
 * Fetches the home categories for one fixed categoryId through the repository's apiService and
 * returns the raw result.
 */
package app.melvovan

// MARK: - CategoryRefreshFetcher

class CategoryRefreshFetcher(private val repository: TemplateRepository, private val categoryId: String) {
    
    suspend fun fetch(): Any? {
        val result = repository.apiService.getMelvoVanHomeCategories(categoryId, null)
        return result
    }
}
