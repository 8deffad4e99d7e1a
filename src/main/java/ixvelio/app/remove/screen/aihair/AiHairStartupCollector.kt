/*
 * Shows an ad when one is ready, waits 300 ms, then starts generating the selected style.
 */
package ixvelio.app.remove.screen.aihair

import kotlinx.coroutines.delay

class AiHairStartupCollector(private val activity: AiHairActivity) {

    suspend fun run() {
        val adManager = activity.adManager
        if (adManager.isAdReady()) {
            adManager.showAd(activity) { }
            delay(300)
        }
        activity.viewModel.transformSelectedStyle()
    }
}
