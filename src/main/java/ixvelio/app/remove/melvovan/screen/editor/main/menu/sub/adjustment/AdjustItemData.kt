package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import app.util3.Converter
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/** One layer adjust tool with its default and its value, as FilterApplyJob reads it: the adjust menu's FilterItem. */
typealias AdjustItemData = FilterItem

/** The adjust menu's tools, each at the layer's value for it (its default where the layer has none). */
fun List<LayerAdjust>.toAdjustItems(): List<AdjustItemData> =
    Converter.createAdjustmentTools().onEach { tool -> find { it.id == tool.id }?.let { tool.update(it.value) } }
