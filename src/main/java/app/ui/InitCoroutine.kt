package app.ui

import gestures.GestureLoops
import pointer.PointerScope
import press.PressHandler

/** Pointer input block that runs [ObserveCoroutine] for every gesture. */
class InitCoroutine(val owner: InitOwner) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        // Every gesture that this block repeats shares one PressHandler.
        val handler = PressHandler(owner, 2)
        GestureLoops.repeatGestures(scope, ObserveCoroutine(handler))
    }
}
