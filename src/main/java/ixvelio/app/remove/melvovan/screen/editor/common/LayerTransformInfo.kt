package ixvelio.app.remove.melvovan.screen.editor.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A layer's place on the canvas: rotation in degrees, scale, centre as a share of the canvas
 * (0.5 is the middle), the layer's size and the canvas size in canvas pixels, whether it masks
 * (fills its concept's frame) or can be replaced, the concept's own size, and whether it is
 * mirrored (the transform sub-menu's flips).
 */
@Parcelize
data class LayerTransformInfo(
    var rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = 0,
    val aspectWidth: Int = 1,
    val imageHeight: Int = 0,
    val aspectHeight: Int = 1,
    val isMasking: Boolean = false,
    val isReplaceable: Boolean = false,
    val conceptWidth: Int = 0,
    val conceptHeight: Int = 0,
    var isFlippedHorizontal: Boolean = false,
    var isFlippedVertical: Boolean = false,
) : Parcelable
