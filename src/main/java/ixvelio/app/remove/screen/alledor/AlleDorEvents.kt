package ixvelio.app.remove.screen.alledor

import uievent.UiEvent

/** What the anime screen's buttons ask for: apply the shown effect, or make it again. */
enum class AlleDorPageUiEvent : UiEvent {
    APPLY_EFFECT,
    REFRESH
}

/** An error after which the anime screen cannot go on; it closes. */
object ShowToast : UiEvent
