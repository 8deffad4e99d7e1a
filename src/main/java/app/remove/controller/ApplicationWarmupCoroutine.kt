package app.remove.controller

import androidx.datastore.preferences.core.edit
import app.video.dataStore
import va.AppContextHolder
import ixvelio.app.remove.IxveLioApplication
import tasks.WarmupCollector

object ApplicationWarmupCoroutine {
    suspend fun run() {
        val app = IxveLioApplication.instance
        // The app's DataStore records that the Super Erase setting tooltip was shown.
        AppContextHolder.application.dataStore.edit(WarmupCollector(null))
    }
}
