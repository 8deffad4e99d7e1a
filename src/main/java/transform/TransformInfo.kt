package transform

/**
 * A layer's transform on its view: rotation in degrees, scale, translation in view pixels and the
 * view's size that the translation is measured against.
 */
data class TransformInfo(
    val rotation: Float = 0f,
    val scale: Float = 1f,
    val translateX: Float = 0f,
    val translateY: Float = 0f,
    val baseWidth: Float = 0f,
    val baseHeight: Float = 0f,
)
