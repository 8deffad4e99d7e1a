/*
 * The template picker's square photo cell. It keeps no state of its own: the caller passes whether
 * the photo is picked and how often, and every tap reports the asset back through its own callback
 * (pick, expand or take back). The caller then redraws the tile with the new values.
 */
package v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallery.MediaAsset
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import theme.ColorPrimary

/** The template picker's grid cells. */
object AssetGrid {
    /**
     * One photo of the grid: a tap picks it (once more for each tap, [count] times picked so far);
     * a picked one shows its count with a button that takes one pick back; [showExpand] adds the
     * button that opens it large.
     */
    @Composable
    fun AssetTile(
        asset: MediaAsset,
        isSelected: Boolean,
        showCount: Boolean,
        onClick: (MediaAsset) -> Unit,
        modifier: Modifier?,
        selectable: Boolean,
        count: Int,
        showExpand: Boolean,
        isVideo: Boolean,
        onExpand: (MediaAsset) -> Unit,
        onRemove: (MediaAsset) -> Unit,
    ) {
        // The caller's modifier comes first, and aspectRatio(1f) makes the cell's height match its
        // width. When selectable is false the tile ignores taps, but the expand and remove icons
        // keep their own clickables and still respond.
        Box(
            modifier = (modifier ?: Modifier).aspectRatio(1f).clickable(enabled = selectable) { onClick(asset) },
        ) {
            // Crop fills the whole square, cutting off the longer side of a non-square photo
            // instead of leaving bars.
            AsyncImage(
                model = asset.uri,
                contentDescription = asset.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            // The count badge and the remove icon share this condition, so they appear and hide
            // together. A picked tile with showCount false shows neither.
            if (isSelected && showCount) {
                Box(
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(24.dp).background(ColorPrimary),
                    contentAlignment = Alignment.Center,
                ) {
                    // The count is printed exactly as given, so the caller decides what number a
                    // picked tile shows.
                    Text(text = "$count", color = Color.White)
                }
            }
            // Videos never get the expand icon, even when showExpand is true.
            if (showExpand && !isVideo) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = stringResource(R.string.template_picker_expand),
                    tint = Color.White,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).clickable { onExpand(asset) },
                )
            }
            // The icon sits at TopStart so it does not cover the count badge at TopEnd. Its own
            // clickable takes the tap, so tapping the cross calls onRemove and not onClick.
            if (isSelected && showCount) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.template_picker_remove),
                    tint = Color.White,
                    modifier = Modifier.align(Alignment.TopStart).padding(4.dp).clickable { onRemove(asset) },
                )
            }
        }
    }
}
