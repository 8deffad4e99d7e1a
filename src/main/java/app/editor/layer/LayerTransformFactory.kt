/*
 * Builds an editor layer's transform from a template image, its position and the canvas aspect
 * ratio in one stateless call. Rotation, scales and centre are copied from the position, and the
 * sizes come from the image and the aspect ratio.
 */
package app.editor.layer

import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

internal object LayerTransformFactory {

    /**
     * Only the horizontal flip comes from the caller, as a mirrored (negative) horizontal scale.
     */
    fun createLayerTransformInfo(
        image: Image,
        position: Position, aspectRatio: AspectRatio,
        flipped: Boolean = false,
    ): LayerTransformInfo {
        return LayerTransformInfo(
            rotation = position.rotation360,
            scaleX = if (flipped) -position.sclX else position.sclX,
            scaleY = position.sclY,
            centerX = position.center.x,
            centerY = position.center.y,
            imageWidth = image.width.toInt(),
            aspectWidth = aspectRatio.width,
            imageHeight = image.height.toInt(),
            aspectHeight = aspectRatio.height,
            conceptWidth = image.conceptWidth.toInt(),
            conceptHeight = image.conceptHeight.toInt()
        )
    }

}
