package restoration

import uievent.UiEvent

/** Back from the result to the picture as it was. */
object RestorationBackEvent : UiEvent

/** Runs the restoration again (the retry of a failed one). */
object RestorationRetryEvent : UiEvent
