/*
 * Suspending job step whose only action is RemoteConfigManager.initFirebase.
 */
package app.config2

class DelayJob {
    suspend fun execute() {
    RemoteConfigManager.initFirebase()
    }
}
