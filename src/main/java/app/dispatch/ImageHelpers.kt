package app.dispatch

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editor2.AssetProcessingViewModel
import app.editor2.Failed
import app.editor2.LoadingState
import app.editor2.SelectImageAction
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import android.util.Size
import androidx.compose.ui.draw.alpha
import app.gallery.MediaAsset
import app.status.ProcessingStatus
import app.util3.Converter
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Center
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.data.template.Image
import java.io.File
import app.editor2.ConceptMainComparator
import app.watermark2.AppUtils
import app.templates.withPicture
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** Helpers of the templates' pictures. */
object ImageHelpers {
    /**
     * The template with the prepared pictures in its replaceable concepts, main concepts first (the
     * order in which the picker matches photos to concepts): a concept shows the cut-out, or the
     * picture itself where its background stays. Concepts beyond the pictures keep their image.
     */
    @JvmStatic
    fun fillTemplateWithImages(images: List<RemovedImageData>, template: Template): Template {
        val concepts = template.concepts.orEmpty().toMutableList()
        val slots = concepts.indices.filter { AppUtils.isTrue(concepts[it]?.isReplaceable) }
            .sortedWith { a, b -> ConceptMainComparator(0).compare(concepts[a], concepts[b]) }
        slots.zip(images).forEach { (index, data) ->
            val picture = if (data.cutoutUri != Uri.EMPTY) data.cutoutUri else data.assetUri ?: data.previewUri
            concepts[index] = concepts[index]?.withPicture(picture)
        }
        return template.copy(concepts = concepts)
    }

    /**
     * The replaceable concept that shows the user's cut-out (the picture itself while its
     * background is still there) fitted inside a canvas of [aspectRatio], in canvas units.
     */
    @JvmStatic
    fun createMaskConcept(data: RemovedImageData, aspectRatio: AspectRatio): Concept {
        val picture = if (data.cutoutUri != Uri.EMPTY) data.cutoutUri else data.previewUri
        val ratio = data.renderSize.width().toFloat() / data.renderSize.height().coerceAtLeast(1)
        val size = Converter.fitInside(ratio, aspectRatio.width, aspectRatio.height)
        return Concept(
            isReplaceable = true,
            wasReplaced = true,
            image = Image(picture.toString(), width = size.width.toFloat(), height = size.height.toFloat()),
            // In the middle of the canvas, where the generation draws it.
            position = Position(center = Center(0.5f, 0.5f)),
        )
    }

    /** The cache file "[name].png" (not created). */
    @JvmStatic
    fun createTempPngFile(name: String): File = File(IxveLioApplication.instance.cacheDir, "$name.png")

    /** Empties the app's image loader's memory cache (Coil's), so pictures are read afresh. */
    @JvmStatic
    fun clearImageCache() {
        coil.Coil.imageLoader(IxveLioApplication.instance).memoryCache?.clear()
    }

    /**
     * A photo of the template picker's grid: its cut-out once the background is removed, else the
     * photo, dimmed while it is processed.
     */
    @Composable
    fun ImageCard(asset: MediaAsset, status: ProcessingStatus, removedImageData: RemovedImageData?, modifier: Modifier) {
        val cutout = removedImageData?.cutoutUri?.takeIf { it != Uri.EMPTY }
        AsyncImage(
            cutout ?: asset.uri,
            null,
            modifier.aspectRatio(1f).alpha(if (status is LoadingState) 0.5f else 1f),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * The picked photos while their backgrounds are removed, each with where it stands; once the
     * template is filled it goes back to the picker ([onBack]), which hands the template on. A
     * failed photo shows the error, and back leads to the picker to try again.
     */
    @Composable
    fun ProcessingScreen(viewModel: AssetProcessingViewModel, onBack: () -> Unit, modifier: Modifier?) {
        val state by viewModel.conceptPicker.collectAsState()
        val status by viewModel.status.collectAsState()
        LaunchedEffect(status) { if (status is SelectImageAction.Success) onBack() }
        Column(modifier = (modifier ?: Modifier).fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(if (state.hasError) R.string.template_picker_failed else R.string.template_picker_processing),
                style = MaterialTheme.typography.titleMedium,
            )
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.weight(1f).padding(vertical = 16.dp)) {
                items(state.assetsProcessing.size) { index ->
                    val item = state.assetsProcessing[index]
                    Box(modifier = Modifier.aspectRatio(1f).padding(2.dp)) {
                        AsyncImage(model = item.removedImageData?.cutoutUri?.takeIf { it != Uri.EMPTY } ?: item.asset.uri,
                            contentDescription = item.asset.name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                        when (item.status) {
                            LoadingState.INSTANCE -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            is Failed -> Text(stringResource(R.string.template_picker_failed_one), color = Color.Red, modifier = Modifier.align(Alignment.Center))
                            else -> Unit
                        }
                    }
                }
            }
            if (state.hasError) {
                Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.templates_back)) }
            }
        }
    }
}

