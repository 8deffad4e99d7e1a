package app.watermark2

import java.util.LinkedList
import yx.BaseLogger

object MemoryLogger : BaseLogger() {
    val logBuffer = LinkedList<String>()

    override fun log(
        throwable: Throwable?,
        priority: Int,
        tag: String?,
        message: String,
    ) {
        // Entries are appended in call order. A null throwable or tag prints as empty or null text
        // rather than being skipped.
        logBuffer.add("[$priority] - [$tag] - $message - ${throwable?.message ?: ""}")
    }
}
