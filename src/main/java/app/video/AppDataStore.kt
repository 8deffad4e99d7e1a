package app.video

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's preferences DataStore (premium state, saving counter, super erase flags).
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
