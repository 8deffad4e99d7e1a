package app.util3

import android.content.Context
import android.util.Size
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.editor2.AssetProcessingViewModel
import app.editor2.ActionLambda
import app.editor2.EditorSheetContent
import app.editor2.GridLayerCallback
import app.editor2.PagerItemContent
import app.editor2.ObserveSelection
import app.editor2.SelectButtonContent
import app.editor2.SelectImageAction
import app.gallery.MediaAsset
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.update
import android.telephony.TelephonyManager
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.FilterItem
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Shared conversions of the editors; [createImagePart] makes the image parts of the server calls.
 */
object Converter {
    /** The file as the multipart part [partName], sent under its own file name. */
    @JvmStatic
    fun createImagePart(file: File, partName: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType()))

    /** The layer adjust menu's tools, each from -100 to 100 around 0 (AdjustRenderer's adjustments). */
    @JvmStatic
    fun createAdjustmentTools(): List<FilterItem> = listOf(
        FilterItem("brightness", R.string.selective_adjust_brightness, R.drawable.ic_adjustment_brightness_32),
        FilterItem("contrast", R.string.selective_adjust_contrast, R.drawable.ic_adjustment_contrast_32),
        FilterItem("saturation", R.string.selective_adjust_saturation, R.drawable.ic_adjustment_saturation_32),
        FilterItem("warmth", R.string.selective_adjust_warmth, R.drawable.ic_adjustment_warmth_32),
    )

    /** The country of the SIM card as a locale (no language); null when there is no SIM country. */
    @JvmStatic
    fun getSimLocale(context: Context): Locale? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = telephony?.simCountryIso
        return if (iso.isNullOrEmpty()) null else Locale("", iso.uppercase(Locale.US))
    }

    /** The smallest size of [ratio] (width / height) that covers [width] x [height]. */
    @JvmStatic
    fun fitOutside(ratio: Float, width: Int, height: Int): Size =
        if (ratio > width.toFloat() / height) Size((height * ratio).toInt(), height) else Size(width, (width / ratio).toInt())

    /** The largest size of [ratio] (width / height) inside [width] x [height]. */
    @JvmStatic
    fun fitInside(ratio: Float, width: Int, height: Int): Size =
        if (ratio > width.toFloat() / height) Size(width, (width / ratio).toInt()) else Size((height * ratio).toInt(), height)

    /**
     * The template picker's grid: the device's photos, three a row after the camera cell; a tap
     * picks a photo for the template's next slot, and Select (once the slots are filled) fills the
     * template (the view model's process). Its status leads on: removing backgrounds opens the
     * processing screen ([onProcess]); the filled template goes to [onSuccess] (ObserveSelection).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun NorviTraScreen(
        onExpand: (MediaAsset) -> Unit,
        onExit: () -> Unit,
        onCameraClick: () -> Unit,
        onProcess: () -> Unit,
        onSuccess: (Any?, Any?) -> Unit,
        modifier: Modifier?,
        viewModel: AssetProcessingViewModel,
    ) {
        val uiState by viewModel.uiState.collectAsState()
        val selected by viewModel.assets.collectAsState()
        val pagingItems = viewModel.pagedAssets.collectAsLazyPagingItems()
        val status = remember { mutableStateOf<SelectImageAction>(SelectImageAction.Idle) }
        LaunchedEffect(viewModel) { viewModel.status.collect { status.value = it } }
        LaunchedEffect(status.value) { ObserveSelection(onProcess, onSuccess, status).invoke(this) }
        val onPick: (MediaAsset) -> Unit = { viewModel.addAsset(it) }
        val onRemove: (MediaAsset) -> Unit = { asset ->
            viewModel.assets.update { list -> list.filterIndexed { i, it -> i != list.indexOfFirst { a -> a.uri == asset.uri } } }
        }
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.template_picker_title, selected.size, uiState.expectedAssetCount)) },
                    navigationIcon = {
                        IconButton(onClick = onExit) {
                            Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = stringResource(R.string.templates_back))
                        }
                    },
                )
            },
            bottomBar = {
                Button(
                    onClick = { viewModel.process() },
                    enabled = selected.size == uiState.expectedAssetCount && status.value !is SelectImageAction.Loading,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    SelectButtonContent(this)
                }
            },
        ) { padding ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(padding).fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                content = GridLayerCallback(pagingItems, onCameraClick, selected, onPick, onExpand, onRemove, 0),
            )
        }
    }

    /**
     * The picker's photos large, one a page from the one tapped ([id]; PagerItemContent), under a
     * bar with "page/total" and back ([onBack]; EditorSheetContent), with Select to pick the shown
     * one for the template (ActionLambda kind 0).
     */
    @Composable
    fun DetailScreen(viewModel: AssetProcessingViewModel, id: Long?, onBack: () -> Unit, modifier: Modifier?) {
        val pagingItems = viewModel.pagedAssets.collectAsLazyPagingItems()
        val start = (0 until pagingItems.itemCount).firstOrNull { pagingItems[it]?.id == id }
        val pagerState = key(start) { rememberPagerState(start ?: 0) { pagingItems.itemCount } }
        val uiState = viewModel.uiState.collectAsState()
        Column(modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black)) {
            EditorSheetContent(pagerState, pagingItems, uiState, onBack, 0)()
            val page = PagerItemContent(pagingItems, pagerState, 0)
            HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth()) { page(this, it) }
            Button(
                onClick = ActionLambda(pagingItems, pagerState, onBack, viewModel, 0),
                enabled = start != null,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                SelectButtonContent(this)
            }
        }
    }
}

