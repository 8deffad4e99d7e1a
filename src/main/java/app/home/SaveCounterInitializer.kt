package app.home

import app.context.AppContextHolder
import app.datastore.DataStores
import app.flow.MappedFlow
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.data.SaveCounter

class SaveCounterInitializer(private val manager: SaveCounterManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = manager.timeProvider
        holder.clock.sync()
        val data = DataStores.saveCounterStore(AppContextHolder.getAppContext()).data
        var counter = MappedFlow(sq.w0_2(data, 5), 2).first() as SaveCounter
        // Falls back to the device clock when the holder has no time.
        val timestamp = holder.currentTime() ?: System.currentTimeMillis()
        // A day of 0 means the counter was never set. Either that or a new day resets both counts
        // and stores the fresh counter.
        if (counter.day == 0L || !AppUtils.isSameDay(timestamp, counter.day)) {
            counter = SaveCounter(timestamp, 0, 0)
            AppUtils.updateSavingCounter(counter)
        }
    }
}
