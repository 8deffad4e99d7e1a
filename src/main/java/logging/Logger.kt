package logging

import android.util.Log

/**
 * The app's log: one tree whose tag is set before each message.
 */
object Logger {
    val tree = Tree()

    class Tree {
        private var tag = "IxveLio"

        fun tag(tag: String) {
            this.tag = tag
        }

        fun debug(message: String) {
            Log.d(tag, message)
        }

        fun error(throwable: Throwable?, message: String) {
            Log.e(tag, message, throwable)
        }
    }
}
