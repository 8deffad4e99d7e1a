package restyle

import uievent.UiEvent

/** Runs the restyle of the current image again (the retry of a failed style list). */
object RestyleRetryEvent : UiEvent
