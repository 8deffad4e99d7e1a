package app.remove.controller

import appcontext.AppContextHolder
import prefs.PreferencesEditor
import storage.DataStores
import utils.PreferencesUpdate

class WarmUpJob {
    suspend fun run() {
        // Suspends until this single edit to the app context's data store returns.
        PreferencesEditor.edit(
            DataStores.dataStore(AppContextHolder.appContext()),
            PreferencesUpdate(null)
        )
    }
}
