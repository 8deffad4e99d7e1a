package menu

/** The layer editor's layer, under the name the layer views use. */
typealias EditorMenuItem = editormenu.EditorMenuItem
