package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.video.dataStore

/** The app's DataStores by what they hold. */
object DataStores {
    /** The daily save counter lives in the app's preferences ("saving_counter", AppUtils.updateSavingCounter). */
    fun saveCounterStore(context: Context): DataStore<Preferences> = context.dataStore
}
