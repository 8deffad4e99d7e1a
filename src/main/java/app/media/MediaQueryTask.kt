package app.media

import app.gallery.Album
import app.gallery.AssetFilter
import app.gallery.MediaStoreQuery
import kotlinx.coroutines.CoroutineScope

/** The device's albums of [type] from [repository] (MediaStoreQuery.queryAlbums), the one of all of them last. */
class MediaQueryTask(
    val repository: MediaStoreQuery,
    val type: AssetFilter,
) : suspend (CoroutineScope) -> List<Album> {
    override suspend fun invoke(scope: CoroutineScope): List<Album> = MediaStoreQuery.queryAlbums(repository, type)
}
