package app.remove.controller

import app.video.DimensionUtils
import passport.home.MappedFlow
import sq.j1_2
import va.AppContextHolder

suspend fun loadSettings(viewModel: RemoveObjectViewModel) {
    // DataStore data emits the current settings and again after each write.
    val data = DimensionUtils.getDataStore(AppContextHolder.getContext()).data
    j1_2.h(j1_2.k(MappedFlow(data, 5)), ApplySettingsCoroutine(viewModel, null))
}
