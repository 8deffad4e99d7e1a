/*
 * Describes a text layer for the editor menu: it carries the layer id, the text content and the
 * layer's display settings, and takes its title from the text. Text layers are never replaceable,
 * so none is ever counted as a sample.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import editormenu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

data class EditorMenuTextItem(
    override val layerId: Int,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : EditorMenuItem {
    override val wasReplaced: Boolean
        get() = false

    override val isReplaceable: Boolean
        get() = false

    /**
     * The menu title is the layer's raw text, so an empty text gives an empty title.
     */
    override val title: String
        get() = textItem.text

    /**
     * Always false here, because isReplaceable is fixed to false.
     */
    override val isSample: Boolean
        get() = isReplaceable && !wasReplaced
}
