package removal

import uievent.UiEvent

/** Asks the remove-object screen to detect the picture's objects (Auto AI). */
object LoadObjectsEvent : UiEvent

/** Asks the remove-object screen to send what is selected and drawn for erasing. */
object SubmitRemovalEvent : UiEvent
