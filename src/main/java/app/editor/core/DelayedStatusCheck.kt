package app.editor.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Launched by HandlerLaunchCollector each time its screen starts. */
class DelayedStatusCheck(private val host: ActivityHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(200)
    }
}
