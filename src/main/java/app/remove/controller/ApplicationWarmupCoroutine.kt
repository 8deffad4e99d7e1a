package app.remove.controller

import androidx.datastore.preferences.core.edit
import app.video.dataStore
import va.AppContextHolder
import ixvelio.app.remove.IxveLioApplication
import tasks.WarmupCollector

object ApplicationWarmupCoroutine {
    suspend fun run() {
        val app = IxveLioApplication.instance
        // Dimensions are loaded from the holder's context and paired with a fresh collector.
        AppContextHolder.application.dataStore.edit(WarmupCollector(null))
    }
}
