package colors

/** The colour as "#RRGGBB" (alpha left out), as the colour lists name their colours. */
fun colorToHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

/** [colorToHex] under the name the text layer menu uses for its colour row's selection. */
fun toColorSelection(color: Int): String = colorToHex(color)
