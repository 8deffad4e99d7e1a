package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import ix.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/** Takes the adjust sub-menu's values for its layer ([newAdjusts] empty: the adjustments off). */
interface AdjustmentListener {
    fun applyAdjusts(menu: EditorMenuItem, newAdjusts: List<LayerAdjust>)
}

/** The adjust sub-menu's name for its listener. */
typealias AdjustListener = AdjustmentListener
