package ixvelio.app.remove.screen.selective

import java.util.UUID

/**
 * Base type for mask data. The constructor map is the subclasses' parameters, and getParameters
 * is left to subclasses.
 */
abstract class SelectiveMaskData(parameters: Map<String, Float>) {

    abstract val maskId: UUID

    abstract val parameters: Map<String, Float>

    abstract val opacity: Float

    abstract val radius: Float

    abstract val shape: AdjustType?
}
