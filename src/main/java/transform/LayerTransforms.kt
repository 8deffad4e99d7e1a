package transform

import app.editor.layer.LayerTransformFactory
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

/** The layer transform of a placed template image; see LayerTransformFactory. */
fun createLayerTransformInfo(image: Image, position: Position, aspectRatio: AspectRatio): LayerTransformInfo =
    LayerTransformFactory.createLayerTransformInfo(image, position, aspectRatio)
