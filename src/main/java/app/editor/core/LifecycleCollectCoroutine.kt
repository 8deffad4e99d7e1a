/*
 * Collects a flow into a callback only while a lifecycle is at least a given state, and starts a
 * fresh collection each time the lifecycle comes back to that state.
 */
package app.editor.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val callback: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        val collector = LifecycleFlowCollector(flow, callback)
        // Suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state) { collector() }
    }
}
