package app.palette

import androidx.compose.ui.graphics.Color

/** Tints of the template picker's icons. */
object IconColors {
    /** The close icons on light sheets. */
    val closeTint = Color(0xFF1B1B1F)
}
