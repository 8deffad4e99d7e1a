package app.binding

import kotlinx.coroutines.flow.FlowCollector

/*
 * The collectors that IndexedFlow and TransformingFlow put between a state flow and its collector,
 * one mode each. Only IndexedFlow's index 0 is collected here (the editor's free-use count,
 * EditorStateCollector3), and it hands each value on as it comes; what the other modes did to a
 * value nothing in the app tells, so they hand it on too.
 */

/** IndexedFlow's collector in [mode]; its emit continuation is FlowEmitContinuation. */
class IndexedCollector(private val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}

/** TransformingFlow's collector in [mode]; its emit continuation is CollectEmitContinuation. */
class TransformingCollector(private val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
