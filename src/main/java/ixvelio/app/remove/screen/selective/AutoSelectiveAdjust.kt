/*
 * Represents one automatic selective mask point, with a segmentation entity and a feather amount,
 * and passes its parameters to SelectiveMaskData.
 */
package ixvelio.app.remove.screen.selective

import segmentation.SegmentEntity
import java.util.UUID

data class AutoSelectiveAdjust(
    override val maskId: UUID,
    override val opacity: Float,
    override val radius: Float,
    override val parameters: Map<String, Float>,
    override val shape: AdjustType?,
    val entity: SegmentEntity,
    val feather: Float
): SelectiveMaskData(parameters) {
    /**
     * Opacity is printed as x, radius as y and shape as selectedAdjust.
     */
    override fun toString(): String {
        return "Auto(id=$maskId, x=$opacity, y=$radius, adjusts=$parameters, selectedAdjust=$shape, entity=$entity, feather=$feather)"
    }
}
