package ixvelio.app.remove.screen.editor.addtext

/** How a text graphic's lines are aligned. */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
