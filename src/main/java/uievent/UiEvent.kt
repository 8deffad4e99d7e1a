package uievent

/** Something a screen's view model asks its screen to do or show (a retry is sent back the same way). */
interface UiEvent
