package app.restyle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.restyle.RestyleActivity

/** Runs the editor host block while the activity is at least started. */
internal class RestyleLifecycleCoroutine(
    private val activity: RestyleActivity,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val b = activity
        // The block starts at STARTED, is cancelled below it, and restarts on the next start. This
        // call suspends until the lifecycle is destroyed.
        b.repeatOnLifecycle(Lifecycle.State.STARTED, EditorHostBlock(b, null))
    }
}
