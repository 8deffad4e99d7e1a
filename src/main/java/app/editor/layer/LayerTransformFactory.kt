package app.editor.layer

import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

internal object LayerTransformFactory {

    /**
     * Only the horizontal flip comes from the caller, and isFlippedV is always false.
     */
    fun createLayerTransformInfo(
        image: Image,
        position: Position, aspectRatio: AspectRatio,
        flipped: Boolean = false,
    ): LayerTransformInfo {
        return LayerTransformInfo(
            angle = position.rotation360,
            scaleX = position.sclX,
            scaleY = position.sclY,
            translateX = position.center.x,
            translateY = position.center.y,
            layerW = image.width.toInt(),
            ratioW = aspectRatio.width,
            layerH = image.height.toInt(),
            ratioH = aspectRatio.height,
            isFlippedH = flipped,
            isFlippedV = false,
            imageW = image.conceptWidth.toInt(),
            imageH = image.conceptHeight.toInt()
        )
    }

}
