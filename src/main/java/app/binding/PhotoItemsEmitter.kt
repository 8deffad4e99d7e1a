package app.binding

import app.config.EditorService
import app.config.ServiceType
import app.config2.RemoteConfigManager
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<EditorService>>.emitPhotoItems() {
    // Keeps only photo services flagged as editor tools, in list order.
    emit(RemoteConfigManager.getPrimaryList().filter { it.mediaType == ServiceType.PHOTO && it.isEditorTools })
}
