package skin

import uievent.UiEvent

/** The retry of the AI skin screen's failed face-mask request: the view model starts again. */
object ImageItem : UiEvent
