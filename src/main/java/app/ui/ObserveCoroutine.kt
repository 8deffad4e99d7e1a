package app.ui

import components.GestureWaits
import pointer.AwaitScope
import pointer.EventPass
import press.PressHandler
import taps.TapWaits

/** One gesture: stores where the pointer went down and consumes the down and up changes. */
class ObserveCoroutine(val handler: PressHandler) : suspend (AwaitScope) -> Unit {

    override suspend fun invoke(scope: AwaitScope) {
        val down = GestureWaits.awaitDown(scope)
        // The down change is consumed before its position is stored.
        down.consume()
        (handler.target as InitOwner).pressState.value = PressPosition(down.position)
        val up = TapWaits.waitForUp(scope, EventPass.Main)
        // When no up change arrives, nothing is consumed and pressState keeps the down position.
        up?.consume()
    }
}
