package app.logging

/** Logs exceptions that a job catches and skips. */
object Logger {
    /** Writes [e] to the app's log. */
    @JvmStatic
    fun logException(e: Throwable) {
        logging.Logger.tree.error(e, e.message ?: e.toString())
    }
}
