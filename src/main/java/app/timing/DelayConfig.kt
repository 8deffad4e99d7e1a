package app.timing

/** How long a delayed action waits (DelayedInvokeCoroutine). */
data class DelayConfig(val delayMillis: Long)
