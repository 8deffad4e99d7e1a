package app.editor.core

class PremiumSyncCoroutine(private val host: ActivityHost) {
    suspend operator fun invoke() {
        host.getAdManager().let {
            if (!it.isLoaded) {
                it.loadAd(host)
            }
        }
    }
}
