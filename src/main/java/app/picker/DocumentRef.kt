/*
 * Shows the picker grid and, over it, a dialog that previews one asset. The grid's expand click
 * stores that asset in the remembered preview state, which opens the dialog. Dismissing the dialog
 * clears the state. Picking clears it and then passes the asset to onSelect. A plain asset click
 * skips the preview and goes straight to onSelect.
 */
@file:JvmName("DocumentRef")

package app.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.asset.thumbnail.AssetPickerViewModel
import app.asset.thumbnail.ImagePickerScreen
import app.asset.thumbnail.SwitchableContent
import app.gallery.AssetType
import app.gallery.MediaAsset
import ixvelio.app.remove.R

/**
 * The picker screen that AssetPickerContent (the activity's content) shows: the grid of the selected
 * album's assets; an asset's preview (SwitchableContent: a photo, or a video that plays) opens over
 * it, where it can be picked.
 */
@Composable
fun Content(
    viewModel: AssetPickerViewModel,
    onBack: () -> Unit,
    onCamera: () -> Unit,
    onSelect: (MediaAsset) -> Unit,
    onCreate: () -> Unit,
    onUpdatePermission: () -> Unit,
) {
    // Collected only while the lifecycle is at least started; each new state recomposes the grid
    // with the current assets.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Null means no dialog. It is kept across recompositions but, being plain remember, not across
    // a configuration change.
    var preview by remember { mutableStateOf<MediaAsset?>(null) }
    preview?.let { asset ->
        Dialog(onDismissRequest = { preview = null }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The preview fills the dialog's width in a square box; the last argument is 1 for
                // a video and 0 for any other asset type.
                val content = SwitchableContent(asset, false, Modifier.fillMaxWidth().aspectRatio(1f), 0, if (asset.type == AssetType.VIDEO) 1 else 0)
                // The unchecked cast fails with ClassCastException at run time if
                // SwitchableContent returns anything other than a composable lambda.
                @Suppress("UNCHECKED_CAST")
                (content as @Composable () -> Unit)()
                // Clearing preview first removes the dialog on the next recomposition, so the pick
                // does not leave it open.
                Button(onClick = { preview = null; onSelect(asset) }) { Text(stringResource(R.string.image_picker_preview_pick)) }
            }
        }
    }
    ImagePickerScreen(
        viewModel = viewModel,
        assets = uiState.assets,
        onExit = onBack,
        onCameraClick = onCamera,
        onExpandClick = { preview = it },
        onAssetClick = onSelect,
        onUpdatePermissionClick = onUpdatePermission,
        onCreateClick = onCreate,
    )
}
