package app.core2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

/**
 * Mode 1 forwards every call to all planted trees; mode 0 reports errors to Crashlytics.
 */
class LoggingTree(val mode: Int) : yx.a() {
    /**
     * Mode 1 re-dispatches the same call to every entry of yx.b.c; any other mode falls through to
     * the base behaviour.
     */
    override fun a(e: IOException?, vararg args: Any?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.a(e, *args) }
            else -> super.a(e, *args)
        }
    }

    override fun b(message: String?, vararg args: Any?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.b(message, *args) }
            else -> super.b(message, *args)
        }
    }

    override fun c(e: IOException?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.c(e) }
            else -> super.c(e)
        }
    }

    override fun d(e: Exception?, message: String?, vararg args: Any?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.d(e, message, *args) }
            else -> super.d(e, message, *args)
        }
    }

    override fun e(message: String?, vararg args: Any?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.e(message, *args) }
            else -> super.e(message, *args)
        }
    }

    override fun f(t: Throwable?) {
        when (mode) {
            1 -> yx.b.c.forEach { it.f(t) }
            else -> super.f(t)
        }
    }

    /**
     * Only mode 0 handles output here; any other mode throws AssertionError.
     */
    override fun g(t: Throwable?, priority: Int, tag: String?, message: String) {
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
        // Applies the same tag to every entry of yx.b.c.
        yx.b.c.forEach { it.a.set(tag) }
    }
}
