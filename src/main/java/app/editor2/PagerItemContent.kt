package app.editor2

import app.gallery.MediaAsset
import app.preview.MediaPagerItem

/**
 * Every mode renders the same way; mode only picks a branch.
 */
class PagerItemContent(
    val itemsProvider: z7.b_2,
    val pagerState: f0.d_2,
    val mode: Int
) : (f0.z_2, Int, w0.o_2, Int) -> Unit {
    override fun invoke(
        pagerScope: f0.z_2,
        page: Int,
        composer: w0.o_2,
        changed: Int
    ) {
        when (mode) {
            0 -> {
                // A null item at this page renders nothing.
                val item = itemsProvider.c(page) as MediaAsset?
                item?.let {
                    // The page counts as current when it equals pagerState.o().
                    MediaPagerItem.content(
                        it,
                        pagerState.o() == page,
                        androidx.compose.foundation.layout.d_2.c,
                        composer,
                        384
                    )
                }
            }
            else -> {
                val item = itemsProvider.c(page) as MediaAsset?
                item?.let {
                    MediaPagerItem.content(
                        it,
                        pagerState.o() == page,
                        androidx.compose.foundation.layout.d_2.c,
                        composer,
                        384
                    )
                }
            }
        }
    }
}
