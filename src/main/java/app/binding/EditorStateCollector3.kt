package app.binding

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the mapped source flow with [ZeroCountHandler],
 * cancelling the handling of a value when a newer one arrives.
 */
context(EditorViewModel)
suspend fun EditorStateCollector3() {
    // Each call builds a new ZeroCountHandler bound to this view model.
    sourceFlow
        .IndexedFlow()
        .collectLatest(ZeroCountHandler(this@EditorViewModel))
}
