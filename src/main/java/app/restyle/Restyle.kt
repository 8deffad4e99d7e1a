package app.restyle

import app.processing.ProcessingStatus

/**
 * Processing status that carries the style being applied.
 */
data class Restyle(val styleName: String) : ProcessingStatus()

/** RestyleActivity's name for it. */
typealias RestyleStyle = Restyle
