/*
 * Renders one pager page. It reads the entry at page from the paging items as a MediaAsset and
 * passes it to MediaPagerItem.content, filling the page. Both mode branches do exactly the same
 * thing.
 */
package app.editor2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.gallery.MediaAsset
import app.preview.MediaPagerItem

class PagerItemContent(
    val itemsProvider: LazyPagingItems<*>,
    val pagerState: PagerState,
    val mode: Int
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        when (mode) {
            0 -> {
                // Indexing LazyPagingItems reports the access to paging, which can prompt more
                // loading. When the entry is null, nothing is drawn for this page.
                val item = itemsProvider[page] as MediaAsset?
                item?.let {
                    // The page counts as current when it is the one the pager settled on.
                    MediaPagerItem.content(
                        it,
                        pagerState.settledPage == page,
                        Modifier.fillMaxSize(),
                    )
                }
            }
            else -> {
                // Same as mode 0, including the null check and the settled-page test.
                val item = itemsProvider[page] as MediaAsset?
                item?.let {
                    MediaPagerItem.content(
                        it,
                        pagerState.settledPage == page,
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
