package editor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * The main editor's tabs, in their order on the tab strip; the menu shows one panel per tab (the
 * menu calls it MenuTab). An icon of 0 means a text-only tab.
 */
enum class EditorTab(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    ASSISTANT(R.string.editor_preview_tab_assistant, R.drawable.ai_assistant),
    TOOLS(R.string.editor_preview_tab_tools, 0),
    PORTRAIT(R.string.editor_preview_tab_portrait, 0),
    FILTERS(R.string.editor_preview_tab_Filters, 0),
    TEMPLATES(R.string.editor_preview_tab_templates, 0),
    ADJUST(R.string.editor_tool_adjust, 0),
    STICKERS(R.string.editor_tool_stickers, 0),
    TEXT(R.string.editor_tool_text, 0),
}
