package app.binding

import app.config.AdjustItem as MediaType
import app.config2.RemoteConfigManager
import kotlinx.coroutines.flow.flow

/*
 * Emits the configured items that are photos and have the portrait flag set.
 */
fun PhotoItemsFilter() = flow {
    // The list is read at each collection, so every collector sees the current config.
    emit(RemoteConfigManager.primaryList.filter { item -> item.mediaType == MediaType.PHOTO && item.isPortrait })
}
