package uievent

/** What the single-tool editors' view models ask of their screen. */
sealed interface EditorNavigationEvent : UiEvent {
    /** The error popup for [errorCode] (1400 request, 1500 server outage, 1600 network); retry sends [retryEvent] back. */
    data class ShowErrorDialog(val errorCode: Int, val retryEvent: UiEvent?) : EditorNavigationEvent

    /** The premium plans screen. */
    object ShowPremiumVip : EditorNavigationEvent
}
