package app.remove.controller

import androidx.datastore.preferences.core.edit
import app.video.dataStore
import app.watermark2.AppUtils
import va.AppContextHolder

class WarmUpJob {
    suspend fun run() {
        // Suspends until this single edit to the app context's data store returns.
        AppContextHolder.application.dataStore.edit {
            // Super Erase is unlocked, so it starts switched on.
            it[AppUtils.superEraseEnabled] = true
        }
    }
}
