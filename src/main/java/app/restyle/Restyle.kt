package app.restyle

import app.processing.ProcessingStatus

/**
 * Processing status that carries the style being applied.
 */
data class RestyleStyle(val styleName: String) : ProcessingStatus()
