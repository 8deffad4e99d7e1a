package theme

import androidx.compose.ui.graphics.Color

/** The app's accent colour. */
val ColorPrimary = Color(0xFF3D5AFE)

/** Body text on light backgrounds. */
val ColorText = Color(0xFF1B1B1F)
