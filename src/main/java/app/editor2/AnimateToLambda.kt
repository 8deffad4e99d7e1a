package app.editor2

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * DraggableSliderState.animateTo's job: the slider's value moves to [value] frame by frame, each
 * frame stored as a drag would store it (SliderDragLambda). Its scope needs a frame clock, as a
 * composition's has.
 */
class AnimateToLambda(val slider: DraggableSliderState, val value: Float, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onFrame = SliderDragLambda(slider, 0)
        animate((slider.progress as MutableFloatState).floatValue, value) { current, velocity -> onFrame(current, velocity) }
    }
}
