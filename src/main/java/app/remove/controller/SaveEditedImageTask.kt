package app.remove.controller

import android.graphics.Bitmap
import screenstate.Loading as ShowLoading
import screenstate.Saved as ShowSavedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the current bitmap together with the paths of the applied steps
 * (newest first, one per key) and shows either the saved image or an export error.
 */
suspend fun RemoveObjectViewModel.SaveEditedImageTask(quality: ExportQuality, overlayBg: Bitmap?) {
    setScreenState(ShowLoading(true))
    
    val bitmapToSave = bitmapFlow.value
    // Reversed so distinctBy, which keeps the first occurrence, keeps the newest step per key.
    val uris = history.undoStack.toList().reversed()
        .distinctBy { Pair(it.imageId, it.isProcess) }
        .map { it.image.orEmpty() }
    
    val output = withContext(Dispatchers.IO) {
        store.persist(bitmapToSave, uris, quality, overlayBg)
    }
    
    // Loading is switched off here only on the error path.
    if (output == null) {
        setScreenState(ShowLoading(false))
        handleError(1400, ExportImage(quality))
    } else {
        setScreenState(ShowSavedImage(output))
    }
}
