/*
 * Feeds one album's media to Paging 3: pagedAssets builds a Pager that makes a fresh
 * AssetPagingSource per generation, and each load reruns the whole query on the IO dispatcher and
 * returns the slice for its key.
 */
package app.source

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.gallery.MediaAsset
import app.gallery.MediaStoreQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The media of [source], newest first, in pages. */
fun MediaStoreQuery.pagedAssets(source: AssetSource): Flow<PagingData<MediaAsset>> =
    Pager(PagingConfig(pageSize = PAGE_SIZE)) { AssetPagingSource(this, source) }.flow

private const val PAGE_SIZE = 60

/** Pages of the album's MediaStore rows; the key is the first row's position. */
private class AssetPagingSource(
    private val query: MediaStoreQuery,
    private val source: AssetSource,
) : PagingSource<Int, MediaAsset>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaAsset> {
        val start = params.key ?: 0
        val all = withContext(Dispatchers.IO) { MediaStoreQuery.queryAssets(query, source.albumId, source.filter) }
        // With 500 rows, key 180 and loadSize 60 this gives rows 180 to 239, prevKey 120 and
        // nextKey 240; a start past the end yields an empty page and no next key.
        val end = minOf(all.size, start + params.loadSize)
        return LoadResult.Page(
            data = all.subList(minOf(start, end), end),
            prevKey = if (start == 0) null else maxOf(0, start - params.loadSize),
            nextKey = if (end >= all.size) null else end,
        )
    }

    /**
     * Centers the reload on the last viewed item: anchor 100 gives key 70.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaAsset>): Int? = state.anchorPosition?.let { maxOf(0, it - PAGE_SIZE / 2) }
}
