/*
 * Loads the photo albums on the IO dispatcher and publishes them to configItems. It then points
 * selectedConfigItem at an album from the new list: the one with the same id if it is still there,
 * otherwise the first.
 */
package app.editor2

import app.gallery.Album as ConfigItem
import app.gallery.AssetFilter as MediaType
import app.media.MediaQueryTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SelectedItemUpdater(
    val viewModel: AssetProcessingViewModel
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.assetStore
        // MediaQueryTask runs as the withContext block, and its result is cast to the album list.
        val list = withContext(
            Dispatchers.IO,
            MediaQueryTask(repository, MediaType.PHOTO)
        ) as List<ConfigItem>
        viewModel.configItems.update { list }
        // An empty list leaves the old selection as it was, even though it is no longer listed.
        if (list.isNotEmpty()) {
            val selected = viewModel.selectedConfigItem
            if (selected.value != null) {
                var match: ConfigItem? = null
                for (item in list) {
                    // Matching by id makes the refreshed album object replace the old one.
                    if (selected.value?.id == item.id) {
                        match = item
                        break
                    }
                }
                // Falls back to the first item when the previous selection is gone
                val selection = match ?: list.first()
                selected.update { selection }
            } else {
                // With no earlier selection, the first album is chosen.
                selected.update { list.first() }
            }
        }
    }
}
