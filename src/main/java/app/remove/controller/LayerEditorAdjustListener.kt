package app.remove.controller

import editing.EditingMenu
import ix.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustListener
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/**
 * The layer editor's adjust listener (TaggedDelegate's applyAdjusts, a kind-switch class outside
 * the build): the adjust sub-menu's values become the layer's adjustments in [owner].
 */
class LayerEditorAdjustListener(val owner: LayerEditorActivity) : AdjustListener {
    override fun applyAdjusts(menu: EditorMenuItem, newAdjusts: List<LayerAdjust>) =
        owner.updateLayer(
            layerId = menu.layerId,
            newAdjusts = newAdjusts,
            editingMenu = EditingMenu.ADJUST
        )
}
