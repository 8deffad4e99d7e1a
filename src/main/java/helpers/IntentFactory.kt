package helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Screen helpers of the passport preview. */
object IntentFactory {
    /** Collects [flow] into [action] while [owner] is at least started. */
    fun <T> collectWhenStarted(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }
}
