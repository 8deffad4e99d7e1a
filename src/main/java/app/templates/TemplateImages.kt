package app.templates

import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** True once the picture has a cut-out. */
fun isBackgroundRemoved(data: RemovedImageData): Boolean = data.cutoutUri != android.net.Uri.EMPTY

/** The concept showing [picture] in its image slot, as replaced. */
fun Concept.withPicture(picture: android.net.Uri): Concept =
    copy(image = (image ?: Image()).copy(path = picture.toString(), originPath = picture.toString()), wasReplaced = true)

/**
 * The template with its replaceable concepts filled in order by the prepared pictures: each
 * takes the cut-out, or the picture itself when the concept keeps the background.
 */
fun applyRemovedImages(images: List<RemovedImageData>, template: Template): Template {
    var index = 0
    val concepts = template.concepts?.map { concept ->
        if (concept == null || concept.isReplaceable != true) return@map concept
        val data = images.getOrNull(index++) ?: return@map concept
        val uri = if (concept.isNotRemoveBg == true) data.assetUri ?: data.originUri else data.cutoutUri
        concept.withPicture(uri)
    }
    return template.copy(concepts = concepts)
}
