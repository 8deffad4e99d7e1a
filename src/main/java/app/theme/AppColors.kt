package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the pickers' bars. */
object AppColors {
    /** The line under a top bar. */
    val dividerColor = Color(0xFFE0E2EC)
}
