package app.remove.controller

import android.os.Bundle
import analytics.AnalyticsHolder
import screenstate.Failed as ImageLoadError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the incoming image from its URI and shows it as the preview,
 * or shows a load error if loading fails.
 * Logs the `EDITOR_LOAD_IMAGE` analytics event first.
 */
suspend fun RemoveObjectViewModel.LoadEditorImageTask() {
    // Logged before loading, so failed loads are counted too.
    AnalyticsHolder.getInstance().logEvent("EDITOR_LOAD_IMAGE", Bundle())

    // runCatching also catches CancellationException; it is rethrown so a cancelled load stays cancelled.
    runCatching {
        requireNotNull(repository.decodeUri(inputUri))
    }.fold(
        onSuccess = { bitmap -> updatePreviewBitmap(bitmap) },
        onFailure = { if (it is CancellationException) throw it; setScreenState(ImageLoadError) }
    )
}
