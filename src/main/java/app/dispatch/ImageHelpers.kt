package app.dispatch

import android.net.Uri
import android.util.Size
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import app.editor2.LoadingState
import app.gallery.MediaAsset
import app.status.ProcessingStatus
import coil.compose.AsyncImage
import app.util3.Converter
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import java.io.File
import app.editor2.ConceptMainComparator
import app.watermark2.AppUtils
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
            concepts[index] = concepts[index]?.copy(imageUri = picture)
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
            imageUri = picture,
            image = Image(picture.toString(), width = size.width.toFloat(), height = size.height.toFloat())
        )
    }

    /** The cache file "[name].png" (not created). */
    @JvmStatic
    fun createTempPngFile(name: String): File = File(IxveLioApplication.instance.cacheDir, "$name.png")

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
}
