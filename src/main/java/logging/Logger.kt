package logging

import timber.log.Timber

/**
 * The app's log: Timber's planted trees (the application plants them), with the tag set before
 * each message.
 */
object Logger {
    val tree = Tree()

    class Tree {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun debug(message: String) {
            Timber.d(message)
        }

        fun error(throwable: Throwable?, message: String) {
            Timber.e(throwable, message)
        }

        fun error(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
