package app.fenraro

import ixvelio.app.remove.R

/**
 * The tools of the remove-object screen's BottomToolsView, one tab each in this order: Auto AI
 * (detected objects) and the brush (manual tools).
 */
enum class ToolsMode(val title: Int, val iconRes: Int, val labelVisible: Boolean) {
    AUTO_AI(R.string.remove_object_tool_auto_ai, R.drawable.ic_tool_auto_ai, true),
    BRUSH(R.string.remove_object_tool_brush, R.drawable.ic_tool_brush, false)
}
