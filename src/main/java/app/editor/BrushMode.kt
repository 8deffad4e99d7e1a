package app.editor

/** What the cut-out editor's brush does to the mask: erase hides the picture, restore shows it again. */
enum class BrushMode {
    ERASE,
    RESTORE,
}
