package ixvelio.app.remove.screen.alledor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The anime screen's action (CallbackDispatcher kind 9): the selected effect is processed again. */
class AlleDorJob(private val viewModel: AlleDorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.processSelectedEffect()
    }
}
