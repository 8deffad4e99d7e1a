package ixvelio.app.remove.screen.aihair

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The AI hair screen's action (CallbackDispatcher kind 11): the selected style is transformed again. */
class AiHairJob(private val viewModel: AiHairViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.transformSelectedStyle()
    }
}
