package mapping

import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** The concept's shadow attributes as a layer shadow; none without them. */
fun Concept.toLayerShadow(): LayerShadow = shadow?.let {
    LayerShadow(
        id = "custom",
        color = it.color?.let { c -> runCatching { android.graphics.Color.parseColor(c) }.getOrNull() } ?: LayerShadow.BelowRight.color,
        blur = it.blur ?: LayerShadow.BelowRight.blur,
        intensity = ((it.opacity ?: 0.5f) * 100).toInt(),
        distance = it.distance ?: LayerShadow.BelowRight.distance,
        direction = it.direction ?: LayerShadow.BelowRight.direction,
    )
} ?: LayerShadow.None

/** The concept's outline attributes as a layer outline; none without them. */
fun Concept.toLayerOutline(): LayerOutline = outline?.let {
    LayerOutline(
        id = "custom", size = (it.size ?: 0f).toInt(),
        color = it.color?.let { c -> runCatching { android.graphics.Color.parseColor(c) }.getOrNull() } ?: LayerOutline.Default.color, blur = it.blur ?: 0,
    )
} ?: LayerOutline.None

/** The concept's adjustments (tool id to value) as layer adjustments. */
fun Concept.toAdjustItems(): List<LayerAdjust> = adjusts.orEmpty().map { (id, value) -> LayerAdjust(id, value) }
