package logging

import timber.log.Timber

/** Reports a caught error to the app's log. */
object ErrorLogger {
    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }
}
