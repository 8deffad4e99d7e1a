/*
 * Builds one PreferenceStore per delegate the first time a Context reads the property, then
 * returns that same store on every later read. The null check outside the lock skips locking once
 * the store exists. The second check inside the lock stops two threads that both saw null from
 * each building a store.
 */
package app.datastore

import android.content.Context
import androidx.lifecycle.h1_2
import callbacks.ContextCallback
import defaults.DefaultCallback
import delegates.ValueDelegate
import filestore.FileBackedStore
import filestore.MigrationInitializer
import handlers.CorruptionFallback
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceSerializer
import preferences.PreferenceStore
import reflection.PropertyRef

class DataStoreDelegate(
    val fileName: String,
    val corruptionHandler: CorruptionFallback?,
    val migrationsProducer: (Context) -> List<*>,
    val scope: CoroutineScope
) : ValueDelegate<Context, PreferenceStore> {
    /**
     * Volatile so that a store assigned inside the lock is seen by the unlocked read on other
     * threads.
     */
    @Volatile
    var instance: PreferenceStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: PropertyRef<*>): PreferenceStore =
        instance ?: synchronized(lock) {
            if (instance == null) {
                // Only the application context is passed on; the Context that made the read is not
                // kept.
                val applicationContext = thisRef.applicationContext
                val migrations = migrationsProducer(applicationContext)

                instance = PreferenceStore(
                    FileBackedStore(
                        h1_2(ContextCallback(3, applicationContext, this), 23),
                        PreferenceSerializer,
                        listOf(MigrationInitializer(migrations, null)),
                        corruptionHandler ?: DefaultCallback(15),
                        scope
                    )
                )
            }
            // This cannot be null here: either this thread has just assigned it, or another thread
            // did so before releasing the lock.
            instance!!
        }
}
