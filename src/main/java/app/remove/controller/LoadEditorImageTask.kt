package app.remove.controller

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.state.ImageLoadError

/**
 * Loads the incoming image from its URI and shows it as the preview,
 * or shows a load error if loading fails.
 * Logs the `EDITOR_LOAD_IMAGE` analytics event first.
 */
context(RemoveObjectViewModel)
suspend fun LoadEditorImageTask() {
    // Logged before loading, so failed loads are counted too.
    AnalyticsHolder.getInstance().firebaseAnalytics.zzy("EDITOR_LOAD_IMAGE", Bundle())

    // runCatching also catches CancellationException, so a cancelled load shows ImageLoadError.
    runCatching {
        repository.loadBitmap(getInputUri())
    }.fold(
        onSuccess = { bitmap -> updatePreviewBitmap(bitmap) },
        onFailure = { setScreenState(ImageLoadError) }
    )
}
