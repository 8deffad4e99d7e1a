/*
 * Produces a copy of the menu image item whose uri is swapped for the repository's cached uri
 * under the given key, or null when none resolves.
 */
package ixvelio.app.remove.screen.editor.customview

import app.melvovan.BackgroundImageRepository
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

class ImageItemUriCopier(
    private val repository: BackgroundImageRepository,
    private val item: EditorMenuImageItem,
    private val cacheKey: String,
) {
    suspend fun copy(): EditorMenuImageItem? {
        val copiedUri = repository.resolveCachedUri(item.uri, cacheKey) ?: return null
        return item.copy(uri = copiedUri)
    }
}
