/*
 * Defines a processing status that carries the text describing a failure.
 */
package app.editor2

import app.status.ProcessingStatus

data class Failed(val message: String) : ProcessingStatus()
