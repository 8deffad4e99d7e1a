package app.editor.core

class PremiumSyncCoroutine(private val host: ActivityHost) {
    suspend operator fun invoke() {
        host.adController.let {
            if (!it.isAdReady()) {
                it.initAds(host)
            }
        }
    }
}
