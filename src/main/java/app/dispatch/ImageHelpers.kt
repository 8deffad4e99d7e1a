package app.dispatch

import android.net.Uri
import android.util.Size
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
}
