package app.removebg.editor

import uievent.UiEvent

/** The retry of a failed background removal: the error popup sends it back to the screen. */
object RemoveBackgroundErrorAction : UiEvent
