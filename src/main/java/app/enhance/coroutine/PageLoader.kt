package app.enhance.coroutine

import ad.bridge.ObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import y7.q2_2
import y7.r2_2

class PageLoader(
    val source: (Int, Int) -> List<*>,
    val kind: Int
) {
    val holder: ObjectHolder<*, *> = ObjectHolder<Any?, Any?>(9)

    suspend fun loadPage(params: q2_2): Any {
        // A missing page key starts loading at page 0.
        val pageIndex = params.a() as Int? ?: 0
        val result: List<*> = if (kind != 0) {
            withContext(Dispatchers.IO) {
                source(pageIndex, params.a)
            }
        } else {
            withContext(Dispatchers.IO) {
                source(pageIndex, params.a)
            }
        }

        // The first page has no previous key, and an empty page ends paging. For example, page 0
        // with items gives prev null and next 1.
        val prevKey: Int? = if (pageIndex > 0) pageIndex - 1 else null
        val nextKey: Int? = if (result.isNotEmpty()) pageIndex + 1 else null
        return r2_2(result, prevKey, nextKey)
    }
}
