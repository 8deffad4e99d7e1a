/*
 * Loads one page for a Paging source by calling source with the page index and load size on the IO
 * dispatcher, then wrapping the rows in a LoadResult.Page.
 */
package app.enhance.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.paging.PagingSource

class PageLoader(
    val source: (Int, Int) -> List<*>,
    val kind: Int
) {
    suspend fun loadPage(params: PagingSource.LoadParams<Int>): Any {
        // A null key marks the first load and starts at page 0.
        val pageIndex = params.key ?: 0
        val result: List<*> = if (kind != 0) {
            withContext(Dispatchers.IO) {
                source(pageIndex, params.loadSize)
            }
        } else {
            withContext(Dispatchers.IO) {
                source(pageIndex, params.loadSize)
            }
        }

        val prevKey: Int? = if (pageIndex > 0) pageIndex - 1 else null
        // Key 2 gives prevKey 1 and nextKey 3. An empty page stops forward loading.
        val nextKey: Int? = if (result.isNotEmpty()) pageIndex + 1 else null
        @Suppress("UNCHECKED_CAST")
        return PagingSource.LoadResult.Page(result as List<Any>, prevKey, nextKey)
    }
}
