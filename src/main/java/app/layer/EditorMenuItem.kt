package app.layer

/** The layer editor's layer, under the name the template preview's loaders use. */
typealias EditorMenuItem = editormenu.EditorMenuItem
