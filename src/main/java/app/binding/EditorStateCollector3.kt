package app.binding

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the mapped source flow with [ZeroCountHandler],
 * cancelling the handling of a value when a newer one arrives.
 */
@Suppress("UNCHECKED_CAST")
suspend fun EditorViewModel.EditorStateCollector3() {
    // Each call builds a new ZeroCountHandler bound to this view model.
    IndexedFlow(sourceFlow, 0)
        .collectLatest(ZeroCountHandler(this, null) as suspend (Any?) -> Unit)
}
