/*
 * Copies the stored super erase flag into the view model's mask state until cancelled; a missing
 * key reads as false, and repeated equal values cause no update.
 */
package app.remove.controller

import app.video.dataStore
import app.watermark2.AppUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import va.AppContextHolder

suspend fun loadSettings(viewModel: RemoveObjectViewModel) {
    val data = AppContextHolder.application.dataStore.data
    data.map { it[AppUtils.superEraseEnabled] == true }.distinctUntilChanged().collect { superErase ->
        viewModel.maskState.update { it.copy(isSuperEraseEnabled = superErase) }
    }
}
