/*
 * Timber tree that appends each log line, as "[priority] - [tag] - message - error text", to
 * logBuffer under a lock on that list.
 */
package app.watermark2

import java.util.LinkedList
import timber.log.Timber

object MemoryLogger : Timber.Tree() {
    val logBuffer = LinkedList<String>()

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?,
    ) {
        synchronized(logBuffer) {
            logBuffer.add("[$priority] - [$tag] - $message - ${throwable?.message ?: ""}")
        }
    }
}
