package app.ui

import androidx.compose.ui.geometry.Offset

/** A pointer's down position, as ObserveCoroutine stores it. */
data class PressPosition(val position: Offset)
