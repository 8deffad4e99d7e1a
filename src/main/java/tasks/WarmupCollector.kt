package tasks

import androidx.datastore.preferences.core.MutablePreferences
import app.watermark2.AppUtils
import kotlin.coroutines.Continuation

/** Records that the Super Erase setting tooltip was shown (ApplicationWarmupCoroutine's edit). */
class WarmupCollector(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppUtils.superEraseTooltipShown] = true
    }
}
