/*
 * Draws one of two composables, chosen by kind: a picker screen wired to navigation actions, or a
 * single asset tile for a paged grid. The constructor fields are untyped and are cast to the types
 * each branch needs, so the caller must pass matching values for the kind it picks.
 */
package app.editor2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.gallery.MediaAsset
import app.navigation.NavigatorAction
import app.util3.Converter
import v2.AssetGrid

class ComposeRouteLambda(val source: Any?, val content: Any?, val onBack: Function<*>, val onSelect: Function<*>, val extra: Any?, val kind:Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(page: Int = 0) {
        // kind 0 builds the picker screen; any other kind draws one grid tile for a page.
        if (kind == 0) {
            val navigator = source as NavController
            // The actions are rebuilt only when navigator changes; otherwise the remembered ones
            // are reused.
            val p7L = remember(navigator) { NavigateToDetailAction(navigator, 0) }
            val p8L = remember(navigator) { NavigatorAction(navigator, 2) }
            val p5L = onSelect as Function2<Any?, Any?, Unit>

            Converter.NorviTraScreen(
                p7L,
                content as () -> Unit,
                onBack as () -> Unit,
                p8L,
                p5L,
                null,
                extra as AssetProcessingViewModel,
            )
            return
        }
            // Draws nothing when the item at page is null, as with a placeholder that is not yet
            // loaded.
            val asset = (source as LazyPagingItems<*>)[page] as MediaAsset? ?: return
            val collection = content as List<MediaAsset>
            // Selection is matched by uri, not by identity. The count is how many times this uri
            // appears in the selected list, for example 2 when it was picked twice.
            val contains = collection.map { 
                it.uri
            }.contains(asset.uri)
            val count = collection.count { 
                it.uri == asset.uri
            }
            AssetGrid.AssetTile(
                asset,
                contains,
                true,
                onBack as (MediaAsset) -> Unit,
                null,
                true,
                count,
                true,
                false,
                onSelect as (MediaAsset) -> Unit,
                extra as (MediaAsset) -> Unit,
            )
    }
}
