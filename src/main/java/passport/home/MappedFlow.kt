/*
 * A Flow that wraps a source flow. At collection time it picks one of several collector wrappers
 * according to the fixed mode. Mode 2 uses its own counter and token, and any mode above 4 or
 * below 0 falls to the last branch.
 */
package passport.home

import app.collect.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.z_2
import sq.d0_2
import app.flow.a_2

class MappedFlow(
    private val source: Flow<Any?>,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> source.collect(ForwardingCollector(collector, 7))
            1 -> source.collect(ForwardingCollector(collector, 10))
            2 -> {
                val counter = z_2()
                // A new object for each collection, compared by identity at the check below, so an
                // abort carrying another collection's token is rethrown.
                val token = Any()
                try {
                    source.collect(d0_2(counter, collector, token))
                } catch (e: Exception) {
                    // Only the abort raised for this collection ends it quietly.
                    if (e is a_2) {
                        if (e.a !== token) throw e
                    } else {
                        throw e
                    }
                }
            }
            3 -> source.collect(ForwardingCollector(collector, 14))
            4 -> source.collect(ForwardingCollector(collector, 15))
            else -> source.collect(ForwardingCollector(collector, 16))
        }
    }
}
