package norvitra.editor

import api.safeApiCall
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

/** Fetches the background items and publishes them, or reports the error. */
internal suspend fun NorviTraViewModel.applyCustomFetchCoroutine() {
    val customResult = safeApiCall {
        loadEditorDataCoroutine()
    }
    // On error, backgrounds keep their previous value and the error goes to reportCustomError.
    when (customResult) {
        is CustomResult.Success -> backgrounds.update { customResult.data }
        is CustomResult.Error -> reportCustomError(customResult)
    }
}
