package utils

import androidx.lifecycle.LifecycleOwner
import flows.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** Passes each value to [observer] while the owner is at least STARTED. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) = collectWithLifecycle(owner) { observer(it) }

/** False for null. */
fun Boolean?.unboxBoolean(): Boolean = this ?: false
