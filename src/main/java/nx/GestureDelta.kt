package nx

/** One step of a layer's gesture: how far it moved, how much it scaled and turned (LayerTransformable.setGestureTransform). */
data class GestureDelta(val x: Float, val y: Float, val scale: Float, val angle: Float)
