/*
 * Resets the stored daily save counter to zero when it was never set or belongs to an earlier day.
 * The new counter is dated with synced time when that is available.
 */
package app.home

import core.AppContextHolder
import app.datastore.DataStores
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.data.SaveCounter

class SaveCounterInitializer(private val manager: SaveCounterManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = manager.timeProvider
        // Syncing first lets currentTime below return the synced clock. When it returns null,
        // device time is used instead.
        holder.clock.sync()
        val data = DataStores.saveCounterStore(AppContextHolder.appContext()).data
        var counter = data.map { SaveCounter.parse(it[AppUtils.savingCounter]) }.first()
        val timestamp = holder.currentTime() ?: System.currentTimeMillis()
        if (counter.day == 0L || !AppUtils.isSameDay(timestamp, counter.day)) {
            counter = SaveCounter(timestamp, 0, 0)
            AppUtils.updateSavingCounter(counter)
        }
    }
}
