package app.editor2

import app.status.ProcessingStatus

/** The picture waits for its turn. */
data object ImageItemSource : ProcessingStatus()

/** The picture is ready for the template (its cut-out, or itself where no removal is needed). */
data object Completed : ProcessingStatus()
