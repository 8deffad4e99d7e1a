/*
 * Collects the flow, writing each emitted value into the produceState scope's value.
 */
package app.lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Flow<T>.FlowCollectCoroutine(state: ProduceStateScope<T>) {
    collect { value -> state.value = value }
}
