/*
 * Represents one manual selective mask point, with an anchor colour and a second radius, and
 * passes its parameters to SelectiveMaskData.
 */
package ixvelio.app.remove.screen.selective

import java.util.UUID

data class ManualSelectiveAdjust(
    override val maskId: UUID,
    override val opacity: Float,
    override val radius: Float,
    override val parameters: Map<String, Float>,
    override val shape: AdjustType?,
    val anchorColor: Int,
    val radius2: Float
): SelectiveMaskData(parameters) {
    /**
     * radius2 is printed under the name radius, after opacity and radius printed as x and y.
     */
    override fun toString(): String {
        return "Manual(id=$maskId, x=$opacity, y=$radius, adjusts=$parameters, selectedAdjust=$shape, anchorColor=$anchorColor, radius=$radius2)"
    }
}
