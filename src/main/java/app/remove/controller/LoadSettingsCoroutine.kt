package app.remove.controller

import app.video.dataStore
import app.watermark2.AppUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import va.AppContextHolder

suspend fun loadSettings(viewModel: RemoveObjectViewModel) {
    // DataStore data emits the current settings and again after each write.
    val data = AppContextHolder.application.dataStore.data
    data.map {
        Pair(
            it[AppUtils.superEraseEnabled] == true,
            it[AppUtils.hasActiveSubscription] == true || it[AppUtils.appsumoActiveSubscription] == true
        )
    }.distinctUntilChanged().collect { (superErase, pro) ->
        viewModel.maskState.update { it.copy(isSuperEraseEnabled = superErase, isProUser = pro) }
    }
}
