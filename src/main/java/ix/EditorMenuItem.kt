package ix

/** The layer editor's layer, under the name the adjust menu uses. */
typealias EditorMenuItem = editormenu.EditorMenuItem
