package ixvelio.app.remove.screen.aihair

import uievent.UiEvent

/** Runs the transform of the selected style (the retry of a failed one). */
object TransformStyleEvent : UiEvent

/** An error after which the hair screen cannot go on; it closes. */
object FatalError : UiEvent
