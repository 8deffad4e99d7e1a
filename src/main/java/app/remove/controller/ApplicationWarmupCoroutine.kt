package app.remove.controller

import appcontext.AppContextHolder
import app.video.DimensionUtils
import ixvelio.app.remove.IxveLioApplication
import tasks.WarmupCollector

object ApplicationWarmupCoroutine {
    suspend fun run() {
        val app = IxveLioApplication.instance
        // Dimensions are loaded from the holder's context and paired with a fresh collector.
        pj.m_2.g(DimensionUtils.load(AppContextHolder.get()), WarmupCollector(null))
    }
}
