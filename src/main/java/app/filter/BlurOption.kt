package app.filter

/** The filter list's cell (EditorFilterMenuItemView) names its option so. */
typealias BlurOption = ixvelio.app.remove.screen.editor.filter.FilterItem
