package gesture

/** How far a drag moved since its last step, in view pixels. */
data class GestureDelta(val dx: Float, val dy: Float)
