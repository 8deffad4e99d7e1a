/*
 * Collects the flow into the produceState value, switching context only when one is supplied.
 */
package app.lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal suspend fun <T> Flow<T>.LifecycleStateCollectCoroutine(context: CoroutineContext, state: ProduceStateScope<T>) {
    // An empty context keeps collection on the caller's context and avoids a withContext switch.
    if (context == EmptyCoroutineContext) {
        collect { value -> state.value = value }
    } else {
        withContext(context) { this@LifecycleStateCollectCoroutine.FlowCollectCoroutine(state) }
    }
}
