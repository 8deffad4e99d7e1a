/*
 * Renders a photo picker that combines a top bar, a scrollable album tab strip, a three-column
 * grid of device media and a slide-up tray for multi-selection. ImagePickerScreen collects album,
 * selection and UI state from AssetPickerViewModel and passes them as plain values into
 * ImagePickerContent, which draws the rest through the smaller composables below. Album tab clicks
 * and removals from the selection go back to the view model as UiEvent objects. Adding an asset,
 * opening the camera, expanding an asset, confirming and asking for wider permission go to caller
 * callbacks. Storage permission state decides whether the grid shows media or a settings prompt.
 */
package app.asset.thumbnail

import adconfig.LocalAdConfig
import ads.BannerAd
import app.gallery.Album
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.edit.upload.NetworkConfig
import app.gallery.MediaAsset
import kotlinx.coroutines.flow.asStateFlow
import app.edit.upload.NoAccess
import app.edit.upload.LimitedAccess
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.data.SelectionType
import theme.ColorPrimary
import theme.ColorText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagePickerScreen(
    viewModel: AssetPickerViewModel,
    assets: List<MediaAsset>,
    onExit: () -> Unit,
    onCameraClick: () -> Unit,
    onExpandClick: (MediaAsset) -> Unit,
    onAssetClick: (MediaAsset) -> Unit,
    onUpdatePermissionClick: () -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The three flows are collected with lifecycle awareness, so the screen stops reacting while
    // it is below the started state; any new emission recomposes the content below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // asStateFlow gives a read-only view of the view model's mutable album flow, so this screen
    // can observe albums but cannot write them.
    val pickupImageState by viewModel.albums.asStateFlow().collectAsStateWithLifecycle()
    val selectedAssets by viewModel.selectedAssets.collectAsStateWithLifecycle()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.toolbar_title_select_image),
                        color = ColorText,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onExit) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            tint = ColorText,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { paddingValues ->
        ImagePickerContent(
            pickupImageState = pickupImageState,
            uiState = uiState,
            selectedAssets = selectedAssets,
            assets = assets,
            onAlbumTabClick = { viewModel.onEvent(UiEvent.SelectAlbum(it)) },
            onAssetClick = onAssetClick,
            onCameraClick = onCameraClick,
            onExpandClick = onExpandClick,
            onUpdatePermissionClick = onUpdatePermissionClick,
            onRemoveSelectedItemClick = { viewModel.onEvent(UiEvent.RemoveSelectedAsset(it)) },
            onCreateClick = onCreateClick,
            modifier = Modifier.padding(paddingValues),
        )
    }
}


/**
 * Stateless body of the picker: it receives every value and callback from outside and does not
 * change selection itself.
 */
@Composable
fun ImagePickerContent(
    pickupImageState: List<Album>?,
    uiState: PickerUiState,
    selectedAssets: List<MediaAsset>,
    assets: List<MediaAsset>,
    onAlbumTabClick: (Album) -> Unit,
    onAssetClick: (MediaAsset) -> Unit,
    onCameraClick: () -> Unit,
    onExpandClick: (MediaAsset) -> Unit,
    onUpdatePermissionClick: () -> Unit,
    onRemoveSelectedItemClick: (MediaAsset) -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The permission holder supplies both the observed permission state and the
        // openAppSettings action used by the NoAccess prompt.
        val storagePermission = NetworkConfig.store.current
        val permissionStatus by storagePermission.permissionState.collectAsStateWithLifecycle()

        // The limited-access banner sits above the grid and outside it, so it stays visible while
        // the grid scrolls.
        if (permissionStatus == LimitedAccess) {
            UpdatePermissionPrompt(
                onDismiss = onUpdatePermissionClick,
            )
        }

        // weight(1f) makes the grid area take only the height left after the banner and the
        // optional ad, keeping the ad pinned at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // maxLineSpan makes the tab strip fill a whole row, so it scrolls away with the
                // grid instead of staying fixed.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    AlbumTabRow(
                        selectedAlbum = uiState.selectedAlbum,
                        albums = pickupImageState.orEmpty(),
                        onTabSelect = onAlbumTabClick,
                    )
                }
                // With no access, the camera tile and all assets are replaced by one full-width
                // settings prompt; every other state, limited access included, shows the media.
                if (permissionStatus == NoAccess) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        PermissionSettingsPrompt(
                            onConfirm = { storagePermission.openAppSettings() },
                            modifier = Modifier.padding(top = 32.dp),
                        )
                    }
                } else {
                    // The camera tile fills the first cell, which shifts the assets by one. With
                    // five assets, row one holds camera, asset 0 and asset 1, and row two holds
                    // assets 2 to 4.
                    item {
                        CameraItem(onClick = onCameraClick)
                    }
                    items(count = assets.size) { index ->
                        val asset = assets[index]
                        // indexOf gives the asset's position in the selection order, or -1 when it
                        // is not selected.
                        AssetItem(
                            asset = asset,
                            selectedIndex = selectedAssets.indexOf(asset),
                            onClick = {
                                if (asset in selectedAssets) {
                                    // A tap toggles the asset: one already in the selection is
                                    // removed through the view model, and any other asset is
                                    // passed to the caller, which decides whether to add it.
                                    onRemoveSelectedItemClick(asset)
                                } else {
                                    onAssetClick(asset)
                                }
                            },
                            onExpandClick = { onExpandClick(asset) },
                        )
                    }
                }
            }

            // The tray is overlaid at the bottom of the grid Box, so it covers the last grid rows
            // rather than taking space from them.
            val selectionType = uiState.config.selectionType
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                val animation = tween<IntOffset>(
                    durationMillis = 300,
                )
                // The tray is shown only when multiple selection is configured and at least one
                // asset is chosen. Sliding by the full height moves it in from below its own
                // bottom edge, and out the same way, over 300 ms.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !selectedAssets.isEmpty() && selectionType is SelectionType.Multiple,
                    enter = slideInVertically(
                        animationSpec = animation,
                    ) { it },
                    exit = slideOutVertically(
                        animationSpec = animation,
                    ) { it },
                ) {
                    // The check in visible does not smart-cast inside this content lambda, so
                    // selectionType is tested again to pass it on as SelectionType.Multiple.
                    if (selectionType is SelectionType.Multiple) {
                        MultipleSelectionGuide(
                            multiple = selectionType,
                            selectedAssets = selectedAssets,
                            onConfirm = onCreateClick,
                            onSelect = onRemoveSelectedItemClick,
                        )
                    }
                }
            }
        }

        // Ads Banner
        if (LocalAdConfig.current.isBannerEnabled()) {
            // The banner goes below the weighted Box, which then shrinks by the banner's height.
            BannerAd()
        }
    }
}

/**
 * selectedAlbum may be null or missing from albums. indexOf then returns -1, which is raised to 0
 * so the tab row gets a valid index, while no tab is marked selected because the equality test
 * below fails.
 */
@Composable
fun AlbumTabRow(
    selectedAlbum: Album?,
    albums: List<Album>,
    onTabSelect: (Album) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        // The empty indicator and divider lambdas remove the underline and bottom rule, so only
        // the tab's selected state tells the tabs apart.
        ScrollableTabRow(
            selectedTabIndex = albums.indexOf(selectedAlbum).coerceAtLeast(0),
            edgePadding = 4.dp,
            indicator = {},
            divider = {},
        ) {
            albums.forEach {
                Tab(
                    selected = it == selectedAlbum,
                    onClick = { onTabSelect(it) },
                    text = {
                        Text(
                            text = it.title,
                            style = MaterialTheme.typography.labelMedium,
                            maxLines = 1,
                            overflow = Ellipsis,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Drives a bottom tray for picking several images: a guide line, a Done button and a horizontal
 * strip of the current picks.
 */
@Composable
fun MultipleSelectionGuide(
    multiple: SelectionType.Multiple,
    selectedAssets: List<MediaAsset>,
    onConfirm: () -> Unit,
    onSelect: (MediaAsset) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = Color.White,
            ),
    ) {
        HorizontalDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The guide string is formatted with crop and then limit, in that argument order.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = ColorText,
                text = stringResource(
                    R.string.multiple_image_picker_guide,
                    multiple.crop,
                    multiple.limit,
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Done is enabled only when the count lies in the inclusive range from crop to limit.
            // With crop 2 and limit 5, one pick disables it, two to five enable it and six disable
            // it again.
            Button(
                onClick = onConfirm,
                enabled = multiple.crop <= selectedAssets.count() &&
                        selectedAssets.count() <= multiple.limit,
                content = {
                    Text(
                        text = stringResource(
                            R.string.btn_done,
                            selectedAssets.count(),
                        ),
                    )
                },
            )
        }

        // The strip lists picks in selection order; onSelect here is the removal callback, so
        // tapping a thumbnail removes it from the selection.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 4.dp,
            ),
        ) {
            // The index that itemsIndexed gives is ignored and indexOf is used instead, which
            // returns the first match, so an asset listed twice would show the same number twice.
            itemsIndexed(selectedAssets) { _, asset ->
                Item(
                    asset = asset,
                    selectedIndex = selectedAssets.indexOf(asset),
                    onSelect = { onSelect.invoke(it) },
                )
            }
        }
    }
}

/**
 * Stands in for the whole grid when storage access is denied; onConfirm is wired to open the app's
 * system settings.
 */
@Composable
fun PermissionSettingsPrompt(
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(id = R.string.popup_open_setting_message_allow_permission),
            color = ColorText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(
                horizontal = 32.dp,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onConfirm) {
            Text(
                text = stringResource(R.string.btn_setting),
            )
        }
    }
}

/**
 * The whole row is one tap target; its callback receives ImagePickerContent's
 * onUpdatePermissionClick.
 */
@Composable
fun UpdatePermissionPrompt(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPrimary)
            .clickable { onDismiss() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified disables tinting, so the drawable keeps its own colors against the
        // primary background.
        Icon(
            painter = painterResource(R.drawable.icon_info),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The builder runs during composition, which is why stringResource can be called inside
        // it.
        val annotatedString = buildAnnotatedString {
            val content = stringResource(R.string.image_picker_prompt_update_permission)
            val highLightContent = stringResource(
                id = R.string.image_picker_prompt_update_permission_highlight,
            )
            // The span covers the highlight text where it first appears in the full message. If it
            // starts at 10 and is 6 characters long, characters 10 to 15 become bold and
            // underlined.
            val indexOf = content.indexOf(highLightContent)
            val end = highLightContent.length + indexOf
            append(content)

            // When the highlight is not found, indexOf returns -1 and end is wrong, so no style is
            // added and the message appears plain.
            if (indexOf != -1) {
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
                    start = indexOf,
                    end = end,
                )
            }
        }

        Text(
            text = annotatedString,
            color = Color.White,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
