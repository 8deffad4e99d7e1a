/*
 * Draws the cells of the media picker's grid and selection strip in Compose: a camera cell, asset
 * cells with a thumbnail, selection number and preview icon, and strip items. Thumbnails come from
 * one painter per call site, which is re-pointed at whichever asset is current. The selection
 * badge turns the zero-based selection index into the number shown.
 */
package app.asset.thumbnail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.gallery.AssetType
import app.gallery.MediaAsset
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ixvelio.app.remove.R
import androidx.compose.foundation.Image
import androidx.compose.ui.platform.LocalContext
import theme.ColorPrimary

/**
 * The first grid cell: opens the camera.
 */
@Composable
fun CameraItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.aspectRatio(1f).background(Color(0xFFEDEDF2)).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = ColorPrimary)
    }
}

/**
 * One grid cell: the asset's picture, with its place in the selection when it is picked
 * (selectedIndex -1 when it is not).
 */
@Composable
fun AssetItem(
    asset: MediaAsset,
    selectedIndex: Int,
    onClick: () -> Unit,
    onExpandClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes each cell square at whatever width the grid gives it. A tap on the
    // cell body selects the asset, while the corner icon has its own click for preview.
    Box(modifier = modifier.aspectRatio(1f).clickable { onClick() }) {
        Image(
            painter = rememberThumbnail(asset),
            contentDescription = asset.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        if (selectedIndex >= 0) {
            SelectedBadge(selectedIndex, Modifier.align(Alignment.TopEnd))
        }
        // Video assets show a play icon and all others a search icon. Both use the same preview
        // description and call onExpandClick.
        Icon(
            if (asset.type == AssetType.VIDEO) Icons.Default.PlayArrow else Icons.Default.Search,
            stringResource(R.string.image_picker_preview),
            Modifier.align(Alignment.BottomEnd).padding(4.dp).size(24.dp).clickable { onExpandClick() },
            tint = Color.White,
        )
    }
}

/**
 * One picked asset in the strip under the multiple-selection guide; tapping it calls onSelect.
 */
@Composable
fun Item(
    asset: MediaAsset,
    selectedIndex: Int,
    onSelect: (MediaAsset) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.padding(4.dp).size(64.dp).clickable { onSelect(asset) }) {
        Image(
            painter = rememberThumbnail(asset),
            contentDescription = asset.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // Unlike AssetItem, this draws the badge without checking the index, so an index of -1
        // here would show 0.
        SelectedBadge(selectedIndex, Modifier.align(Alignment.TopEnd))
    }
}

/** The asset's MediaStore thumbnail (AssetThumbnailPainter), loaded while the cell is on screen. */
@Composable
fun rememberThumbnail(asset: MediaAsset, size: ThumbnailSize = ThumbnailSize.SMALL): AssetThumbnailPainter {
    val context = LocalContext.current
    // The painter is kept across recompositions and rebuilt only when size changes, so a cell that
    // now shows a different asset reuses it.
    val painter = remember(size) { AssetThumbnailPainter(context, size) }
    // Assigned on every composition so the kept painter follows the asset passed now, not the one
    // it was created for.
    painter.pendingPainter.value = asset
    return painter
}

@Composable
private fun SelectedBadge(selectedIndex: Int, modifier: Modifier) {
    Box(
        modifier = modifier.padding(4.dp).size(20.dp).background(ColorPrimary),
        contentAlignment = Alignment.Center,
    ) {
        // The shown number is one-based: index 0 shows 1, and index 2 shows 3.
        Text(text = "${selectedIndex + 1}", color = Color.White)
    }
}
