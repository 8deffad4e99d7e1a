/*
 * Wraps a flow so that collecting it goes through a `ForwardingCollector` built from the
 * downstream collector, `arg` and a code chosen by `type`. Types 0–2 cast the source to
 * `SharedFlow`, and other types collect it as a plain `Flow`. The suppression gives access to the
 * library-internal `AbortFlowException`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor.core

import collectors.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.AbortFlowException

// Flow wrapper whose collection behaviour is chosen by type
class FlowOperator(val flow: Flow<*>, val arg: Any?, val type: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (flow as SharedFlow<*>).collect(ForwardingCollector(3, collector, arg))
            1 -> {
                // Here `arg` comes before the collector. The instance is kept so the abort can be
                // matched to it by identity.
                val forwarding = ForwardingCollector(6, arg, collector)
                try {
                    (flow as SharedFlow<*>).collect(forwarding)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends collection quietly
                    if (e.owner !== forwarding) throw e
                }
            }
            2 -> (flow as SharedFlow<*>).collect(ForwardingCollector(8, collector, arg))
            else -> flow.collect(ForwardingCollector(9, collector, arg))
        }
    }
}
