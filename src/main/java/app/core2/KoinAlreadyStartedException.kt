/*
 * Defines an exception whose constructors pass a message, a cause or both to Exception. The
 * no-argument form supplies a fixed message saying a Koin application has already started.
 */
package app.core2

import java.util.Locale

public class KoinAlreadyStartedException : java.lang.Exception {
    public constructor() : super("A Koin Application has already been started")

    public constructor(cause: IllegalAccessException?) : super(cause)

    public constructor(message: String?, kind: Int) : super(message) {
        when (kind) {
            7 -> message!!
            else -> message?.lowercase(Locale.US)
        }
    }

    public constructor(message: String, cause: Exception?) : super(message, cause)

    /**
     * The int is not passed on, so the message and cause stay null.
     */
    public constructor(kind: Int) : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
