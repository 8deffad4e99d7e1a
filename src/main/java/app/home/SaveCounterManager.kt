package app.home

import com.lyft.kronos.KronosClock

/** What the daily save counter reads the day from (SaveCounterInitializer). */
class SaveCounterManager(clock: KronosClock) {
    val timeProvider = TimeProvider(clock)
}

/** The network (NTP) clock, so that a changed device clock does not start a new day. */
class TimeProvider(val clock: KronosClock) {
    /** The NTP time in ms; null until a sync has succeeded. */
    fun currentTime(): Long? = clock.getCurrentNtpTimeMs()
}
