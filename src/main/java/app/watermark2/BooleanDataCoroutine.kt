package app.watermark2

import app.video.dataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import va.AppContextHolder

/**
 * Reads one snapshot. A missing key counts as not yet shown (false).
 */
suspend fun readSuperEraseTooltipShown(): Boolean =
    AppUtils.unboxBoolean(
        AppContextHolder.application.dataStore.data
            .first()[AppUtils.superEraseTooltipShown]
    )

/** A DataStore flag read once; kind 2, the only one called, is whether the Super Erase setting tooltip was shown. */
class BooleanDataCoroutine(val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = readSuperEraseTooltipShown()
}
