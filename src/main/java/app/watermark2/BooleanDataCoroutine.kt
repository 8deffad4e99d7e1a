package app.watermark2

import app.video.dataStore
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
