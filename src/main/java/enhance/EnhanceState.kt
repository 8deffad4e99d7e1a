package enhance

import app.auth.SheetAction

/** State of the enhance photo screen (EnhanceViewModel.enhanceState). */
sealed class EnhanceState {
    /** Nothing asked yet. */
    object Idle : EnhanceState()

    /** The picture is being enhanced at [zoom]; [stage] is the call's progress when known. */
    data class Loading(val zoom: Int, val stage: SheetAction?) : EnhanceState()

    /** The picture enhanced at [zoom], saved at [path]. */
    data class Result(val zoom: Int, val path: String) : EnhanceState()

    /** The enhance at [zoom] failed (the error popup tells why). */
    data class Failed(val zoom: Int) : EnhanceState()
}
