package colors

/** The colour as "#RRGGBB" (alpha left out), as the colour lists name their colours. */
fun colorToHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
