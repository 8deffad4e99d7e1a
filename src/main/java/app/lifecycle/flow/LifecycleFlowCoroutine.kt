/*
 * Wraps collection in repeatOnLifecycle, so collecting restarts whenever the lifecycle reaches
 * minState and is cancelled when it falls below it.
 */
package app.lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Flow<T>.LifecycleFlowCoroutine(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    state: ProduceStateScope<T>
) = lifecycle.repeatOnLifecycle(minState) { this@LifecycleFlowCoroutine.LifecycleStateCollectCoroutine(context, state) }
