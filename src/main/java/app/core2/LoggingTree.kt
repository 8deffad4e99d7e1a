package app.core2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Mode 1 forwards every call to all planted trees; mode 0 reports errors to Crashlytics. The
 * forwarded calls are the Timber calls the app makes (w, d, e and i), named here as Timber's Tree
 * names them.
 */
class LoggingTree(val mode: Int) : Timber.Tree() {
    /**
     * Mode 1 re-dispatches the same call to every planted tree; any other mode falls through to
     * the base behaviour.
     */
    override fun w(e: Throwable?, message: String?, vararg args: Any?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.w(e, message, *args) }
            else -> super.w(e, message, *args)
        }
    }

    override fun d(message: String?, vararg args: Any?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.d(message, *args) }
            else -> super.d(message, *args)
        }
    }

    override fun w(e: Throwable?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.w(e) }
            else -> super.w(e)
        }
    }

    override fun e(e: Throwable?, message: String?, vararg args: Any?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.e(e, message, *args) }
            else -> super.e(e, message, *args)
        }
    }

    override fun i(message: String?, vararg args: Any?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.i(message, *args) }
            else -> super.i(message, *args)
        }
    }

    override fun e(t: Throwable?) {
        when (mode) {
            1 -> Timber.forest().forEach { it.e(t) }
            else -> super.e(t)
        }
    }

    /**
     * Only mode 0 handles output here; any other mode throws AssertionError.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (mode) {
            0 -> logToCrashlytics(t, priority, tag, message)
            else -> throw AssertionError()
        }
    }

    private fun logToCrashlytics(t: Throwable?, priority: Int, tag: String?, message: String) {
        // Verbose and debug calls are dropped before anything reaches Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        // Without a throwable nothing is sent, even at error priority.
        if (t == null) return
        // Warn and info with a throwable are also dropped; only errors are recorded.
        if (priority == Log.ERROR) {
            // The message is logged before the exception is recorded so it accompanies that
            // report; empty messages are skipped.
            if (message.isNotEmpty()) {
                FirebaseCrashlytics.getInstance()
                    .log(message)
            }
            FirebaseCrashlytics.getInstance()
                .recordException(t)
        }
    }

    fun setTag(tag: String) {
        // Applies the same tag to every planted tree.
        Timber.tag(tag)
    }
}
