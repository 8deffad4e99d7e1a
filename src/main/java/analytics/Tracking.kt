package analytics

import android.os.Bundle

/** The edit-background slider's events, logged when a drag ends. */
object Tracking {
    class Event(private val name: String) {
        fun track() = AnalyticsHolder.getInstance().logEvent(name, Bundle())
    }

    fun colorOpacity() = Event("REMOVEBG_EDITBG_COLOR_OPACITY")

    fun photoOpacity() = Event("REMOVEBG_EDITBG_PHOTO_OPACITY")

    fun aiOpacity() = Event("REMOVEBG_EDITBG_AI_OPACITY")
}
