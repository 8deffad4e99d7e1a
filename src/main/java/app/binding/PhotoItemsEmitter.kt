/*
 * Emits one list: the remote-config primary services that are PHOTO media and flagged as editor
 * tools.
 */
package app.binding

import app.config.AdjustItem as ServiceType
import app.config.SnapService as EditorService
import app.config2.RemoteConfigManager
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<EditorService>>.emitPhotoItems() {
    emit(RemoteConfigManager.primaryList.filter { it.mediaType == ServiceType.PHOTO && it.isEditorTools })
}
