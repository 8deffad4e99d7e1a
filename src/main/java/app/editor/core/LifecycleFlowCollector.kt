/*
 * Hands each flow value to a callback until the flow ends or the collection is cancelled.
 */
package app.editor.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LifecycleFlowCollector(
    private val flow: Flow<Any?>,
    private val callback: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        flow.collectLatest { callback(it) }
    }
}
