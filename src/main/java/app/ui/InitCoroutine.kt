/*
 * Installs a pointer input block that creates one `PressHandler` for the owner and runs an
 * `ObserveCoroutine` gesture pass for every gesture.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import press.PressHandler

/** Pointer input block that runs [ObserveCoroutine] for every gesture. */
class InitCoroutine(val owner: InitOwner) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // One handler is made per run of the block and shared by every gesture in it.
        val handler = PressHandler(owner, 2)
        scope.awaitEachGesture { with(ObserveCoroutine(handler)) { invoke() } }
    }
}
