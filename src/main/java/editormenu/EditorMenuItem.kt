package editormenu

import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/**
 * A layer of the layer editor (background, image or text) as its menus show it. A sample is a
 * replaceable layer that still holds the template's own picture.
 */
interface EditorMenuItem {
    val layerId: Int
    val title: String
    val transformInfo: LayerTransformInfo
    val isLocked: Boolean
    val isShow: Boolean
    val shadow: LayerShadow
    val outline: LayerOutline
    val adjusts: List<LayerAdjust>
    val wasReplaced: Boolean
    val isReplaceable: Boolean
    val isSample: Boolean
}
