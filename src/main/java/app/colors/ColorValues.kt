package app.colors

import androidx.compose.ui.graphics.Color

/** Colours of the pickers' text. */
object ColorValues {
    /** Titles on light bars. */
    val textColor = Color(0xFF1B1B1F)
}
