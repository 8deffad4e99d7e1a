package app.restyle

import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** What the restyle screen runs while it is started: its UI state collected into its views. */
internal class EditorHostBlock(
    private val activity: RestyleActivity,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RestyleCollectCoroutine(activity, null)(scope)
    }
}
