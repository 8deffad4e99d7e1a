package app.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallery.AssetType
import app.gallery.MediaAsset

/** One page of a pager of assets (PagerItemContent): a photo, or a video that plays while its page is [isCurrent]. */
object MediaPagerItem {
    @Composable
    fun content(asset: MediaAsset, isCurrent: Boolean, modifier: Modifier) {
        if (asset.type == AssetType.VIDEO) {
            MediaPreviews.VideoPreview(asset, !isCurrent, modifier)
        } else {
            MediaPreviews.StillPreview(asset, false, modifier)
        }
    }
}
