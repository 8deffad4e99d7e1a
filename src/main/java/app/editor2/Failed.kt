package app.editor2

import app.events.ProcessingStatus

/**
 * Processing status that carries the failure message text.
 */
data class Failed(val message: String) : ProcessingStatus()
