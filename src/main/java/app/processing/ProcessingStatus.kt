package app.processing

import uievent.UiEvent

/** Input of a tool's server operation; sent back to the screen as the event that runs it again. */
abstract class ProcessingStatus : UiEvent
