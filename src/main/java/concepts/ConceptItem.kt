package concepts

import android.graphics.RectF
import android.net.Uri
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept

/** A picked photo in a template's slot ([concept]) on a canvas of [aspectRatio]; [id] is unique per slot. */
data class ConceptItem(
    val uri: Uri,
    val concept: Concept,
    val aspectRatio: AspectRatio,
    val id: String,
) {
    /**
     * The slot's rect as shares of the canvas: its picture's size (canvas pixels) around its centre
     * (a share of the canvas, as template positions are).
     */
    fun relativeRect(): RectF {
        val position = concept.position
        val width = (concept.image?.width ?: 0f) * position.sclX / aspectRatio.width
        val height = (concept.image?.height ?: 0f) * position.sclY / aspectRatio.height
        val cx = position.center.x
        val cy = position.center.y
        return RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f)
    }
}
