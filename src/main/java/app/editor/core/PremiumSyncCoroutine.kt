/*
 * Initializes ads through the host's ad controller when none are ready. The function-type form
 * lets it serve directly as a launch block, and it ignores the scope it is given.
 */
package app.editor.core

import kotlinx.coroutines.CoroutineScope

/** Launched by LaunchCollector. */
class PremiumSyncCoroutine(private val host: ActivityHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        host.adController.let {
            if (!it.isAdReady()) {
                it.initAds(host)
            }
        }
    }
}
