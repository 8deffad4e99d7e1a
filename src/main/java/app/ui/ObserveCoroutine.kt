package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import press.PressHandler

/** One gesture: stores where the pointer went down and consumes the down and up changes. */
class ObserveCoroutine(val handler: PressHandler) {

    suspend fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown()
        // The down change is consumed before its position is stored.
        down.consume()
        (handler.target as InitOwner).pressState.value = PressPosition(down.position)
        val up = waitForUpOrCancellation(PointerEventPass.Main)
        // When no up change arrives, nothing is consumed and pressState keeps the down position.
        up?.consume()
    }
}
